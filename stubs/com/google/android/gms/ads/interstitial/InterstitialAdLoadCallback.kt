// Stand-in for Google Mobile Ads (AdMob): InterstitialAdLoadCallback, receives the loaded interstitial ad or the load error.
package com.google.android.gms.ads.interstitial

import com.google.android.gms.ads.LoadAdError

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}
