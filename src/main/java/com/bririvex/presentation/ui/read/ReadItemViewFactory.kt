/*
 * Builds the views for the parts of a read item, one method per part type. Each view is tagged
 * with its part's type constant and gets full-width LinearLayout params, so the views can be
 * stacked in a vertical LinearLayout.
 */
package com.bririvex.presentation.ui.read

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bririvex.domain.entity.ReadItemPart
import com.bririvex.presentation.common.utils.ImageLoader

object ReadItemViewFactory {

    fun createTextView(readItemPart: ReadItemPart, context: Context): TextView =
        TextView(context).apply {
            tag = ReadItemPart.TYPE_TEXT
            // Trims the content and then prefixes three spaces, so each paragraph starts indented;
            // for example "  Hello\n" becomes "   Hello".
            text = "   ${readItemPart.content.trim()}"
            setTextColor(ContextCompat.getColor(context, android.R.color.black))

            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // These margins are plain pixel values, not converted from dp.
                topMargin = 4
                rightMargin = 18
                leftMargin = 18
            }
        }

    fun createImageView(readItemPart: ReadItemPart, context: Context): ImageView =
        ImageView(context).apply {
            tag = ReadItemPart.TYPE_IMAGE
            // The part's content is used as the asset path of the image.
            ImageLoader.loadFromAssets(this, readItemPart.content)

            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                rightMargin = 18
                leftMargin = 18
                bottomMargin = 8
                topMargin = 8
            }
        }

}
