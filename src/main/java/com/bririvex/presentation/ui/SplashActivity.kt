/*
 * Launch screen that shows the app icon, then after an 800 millisecond delay opens MainActivity
 * and closes itself. Hilt injects its dependencies, and the MenuViewModel declared through
 * viewModels() is scoped to this activity and created lazily on first access.
 */
package com.bririvex.presentation.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bririvex.presentation.R
import com.bririvex.presentation.ui.menu.MenuViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    private val menuViewModel : MenuViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        val imageView = findViewById<ImageView>(R.id.imageView)

        // The icon is scaled to fit without cropping and rounded with a 36-pixel radius, larger
        // than the 6 used by ImageLoader.
        Glide.with(this)
            .load(R.drawable.icon)
            .transform(CenterInside(), RoundedCorners(36))
            .into(imageView)

        // Posting to the main looper runs the launch on the UI thread once the delay has passed.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
                // Finishing removes the splash from the back stack, so pressing back in
                // MainActivity does not return here.
                finish()
            }, 800
        )
    }

}
