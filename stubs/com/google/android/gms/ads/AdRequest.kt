// Stand-in for Google Mobile Ads (AdMob): AdRequest, what is asked when an ad is loaded.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
