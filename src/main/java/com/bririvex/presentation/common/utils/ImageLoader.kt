/*
 * Loads images into an ImageView through Glide, either from the packaged assets folder or from
 * encoded bytes; both paths scale to fit without cropping, round corners with a 6-pixel radius,
 * and let Glide deliver the result into the view asynchronously.
 */
package com.bririvex.presentation.common.utils

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.io.ByteArrayInputStream

object ImageLoader {

    fun loadFromAssets(imageView: ImageView, fileName: String) {
        val imagePath = "file:///android_asset/$fileName"
        Glide
            .with(imageView.context)
            .load(Uri.parse(imagePath))
            .transform(CenterInside(), RoundedCorners(6))
            .into(imageView)

    }

    fun loadFromByteArray(imageView: ImageView, byteArray: ByteArray) {
        val inputStream = ByteArrayInputStream(byteArray)
        // BitmapFactory decodes synchronously on the calling thread before Glide starts; bytes it
        // cannot decode give a null bitmap.
        val drawable = BitmapDrawable(imageView.context.resources, BitmapFactory.decodeStream(inputStream))
        Glide
            .with(imageView.context)
            .load(drawable)
            .transform(CenterInside(), RoundedCorners(6))
            .into(imageView)
    }
}
