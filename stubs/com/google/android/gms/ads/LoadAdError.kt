// Stand-in for Google Mobile Ads (AdMob): LoadAdError, why an ad could not be loaded.
package com.google.android.gms.ads

class LoadAdError(code: Int, message: String) : AdError(code, message)
