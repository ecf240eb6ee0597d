/*
 * Reads pixel sizes from an Activity: the display height and the theme's action bar height.
 */
package com.bririvex.presentation.common.utils

import android.app.Activity
import android.util.DisplayMetrics
import android.util.TypedValue

object SizeUtils {

    fun getScreenHeight(activity: Activity): Int {
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    fun getToolBarHeight(activity: Activity): Int {
        var toolBarHeight = 0
        val tv = TypedValue()
        // Stays 0 when the theme defines no actionBarSize; otherwise the dimension is scaled by
        // density, e.g. 56dp at density 3.0 gives 168 pixels.
        if (activity.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            toolBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, activity.resources.displayMetrics)
        }
        return toolBarHeight
    }
}
