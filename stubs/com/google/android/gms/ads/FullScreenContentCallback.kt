// Stand-in for Google Mobile Ads (AdMob): FullScreenContentCallback, told when a full-screen ad is shown,
// dismissed or cannot be shown.
package com.google.android.gms.ads

abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
}
