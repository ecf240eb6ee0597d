// Stand-in for Google Mobile Ads (AdMob): AdError, why an ad could not be loaded or shown.
package com.google.android.gms.ads

open class AdError(
    val code: Int,
    val message: String,
    val domain: String = "com.google.android.gms.ads"
) {
    override fun toString(): String = "${javaClass.simpleName}(code=$code, message=$message, domain=$domain)"
}
