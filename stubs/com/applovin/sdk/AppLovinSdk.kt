// Stand-in for the AppLovin SDK: AppLovinSdk, one SDK instance per SDK key. Nothing is sent anywhere;
// initializeSdk only marks the instance initialised.
package com.applovin.sdk

import android.content.Context
import android.util.Log

class AppLovinSdk private constructor(
    val sdkKey: String,
    val settings: AppLovinSdkSettings
) {
    /** True once [initializeSdk] has run; a test may read it. */
    var isInitialized: Boolean = false
        private set

    fun initializeSdk() {
        isInitialized = true
        Log.d("AppLovinStandIn", "SDK initialised for ${settings.packageName}")
    }

    companion object {
        private val instances = mutableMapOf<String, AppLovinSdk>()

        @JvmStatic
        fun getInstance(sdkKey: String, settings: AppLovinSdkSettings, context: Context): AppLovinSdk =
            synchronized(instances) {
                instances.getOrPut(sdkKey) { AppLovinSdk(sdkKey, settings) }
            }
    }
}
