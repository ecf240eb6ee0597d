// Stand-in for Google Mobile Ads (AdMob): AdView, the banner ad view (inflated from XML as
// com.google.android.gms.ads.AdView). It is empty until loadAd is called, then shows a plain placeholder banner.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

class AdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** True once [loadAd] has put the banner placeholder in place; a test may read it. */
    var isLoaded: Boolean = false
        private set

    /**
     * Unlike AdMob, this works with no ad size or unit id set.
     */
    fun loadAd(adRequest: AdRequest) {
        removeAllViews()
        val banner = TextView(context).apply {
            text = "Реклама"
            gravity = Gravity.CENTER
            setTextColor(Color.DKGRAY)
            setBackgroundColor(Color.LTGRAY)
            minHeight = (50 * resources.displayMetrics.density).toInt()
        }
        addView(
            banner,
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        isLoaded = true
    }
}
