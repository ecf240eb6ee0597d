package com.bririvex.presentation.ui.read.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class NotFlingeringScrollView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ) : ScrollView(context, attrs, defStyleAttr) {

    // Dampens fling velocity so the view scrolls only a short distance
    override fun fling(velocityY: Int) {
        // Velocity is divided by 30, so a 3000 px/s fling scrolls as if it were 100 px/s.
        super.fling(velocityY / 30)
    }
}
