/*
 * Ads count as enabled unless the private "prefs" file stores true under the subscription key; a
 * missing key reads as false.
 */
package com.bririvex.presentation.common.utils

import android.content.Context

object AdsUtils {

    fun adsEnabled(context: Context): Boolean {
        val prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        return !prefs.getBoolean("prefs_subscribtion", false)
    }
}
