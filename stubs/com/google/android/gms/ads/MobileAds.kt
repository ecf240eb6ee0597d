// Stand-in for Google Mobile Ads (AdMob): MobileAds, the SDK start-up call. It only records that it ran.
package com.google.android.gms.ads

import android.content.Context
import android.util.Log

object MobileAds {
    /** True once [initialize] has run; a test may read it. */
    @JvmStatic
    var isInitialized: Boolean = false
        private set

    @JvmStatic
    fun initialize(context: Context) {
        isInitialized = true
        Log.d("MobileAdsStandIn", "Ads initialised for ${context.packageName}")
    }
}
