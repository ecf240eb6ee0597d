// Stand-in for Google Mobile Ads (AdMob): AdError, why an ad could not be loaded or shown.
package com.google.android.gms.ads

open class AdError(
    val code: Int,
    val message: String
)
