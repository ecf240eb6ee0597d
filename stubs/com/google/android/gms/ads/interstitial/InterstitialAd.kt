// Stand-in for Google Mobile Ads (AdMob): InterstitialAd, a full-screen ad. No ad network is reachable here,
// so load hands back a placeholder ad (posted on the main looper), and show runs the full-screen callbacks
// (shown, then at once dismissed) and counts the showing.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

class InterstitialAd private constructor(val adUnitId: String) {

    var fullScreenContentCallback: FullScreenContentCallback? = null

    private var shown = false

    fun show(activity: Activity) {
        val callback = fullScreenContentCallback
        if (shown) {
            callback?.onAdFailedToShowFullScreenContent(
                AdError(ERROR_CODE_AD_REUSED, "The ad has already been shown.")
            )
            return
        }
        shown = true
        shownCount++
        Log.d(TAG, "Interstitial $adUnitId shown over ${activity.javaClass.simpleName}")
        callback?.onAdShowedFullScreenContent()
        // AdMob sends this only when the user closes the ad; here it follows at once.
        callback?.onAdDismissedFullScreenContent()
    }

    companion object {
        private const val TAG = "InterstitialStandIn"
        private const val ERROR_CODE_INVALID_REQUEST = 1
        private const val ERROR_CODE_AD_REUSED = 1

        /** How many interstitial ads have been shown in this process; a test may read or reset it. */
        @JvmStatic
        var shownCount: Int = 0

        @JvmStatic
        fun load(
            context: Context,
            adUnitId: String,
            adRequest: AdRequest,
            loadCallback: InterstitialAdLoadCallback
        ) {
            Handler(Looper.getMainLooper()).post {
                if (adUnitId.isBlank()) {
                    loadCallback.onAdFailedToLoad(
                        LoadAdError(ERROR_CODE_INVALID_REQUEST, "Ad unit id is empty.")
                    )
                } else {
                    Log.d(TAG, "Interstitial $adUnitId loaded for ${context.packageName}")
                    loadCallback.onAdLoaded(InterstitialAd(adUnitId))
                }
            }
        }
    }
}
