/*
 * Sets up the application process at start-up. Before anything else, on Android P and later, any
 * process other than the main one gets its own WebView data directory. After that, the AppLovin,
 * Google Mobile Ads and OneSignal SDKs are initialized one after another, all on the main thread
 * in onCreate.
 */
package com.bririvex.videocutter

import android.content.Context
import android.os.Build
import android.webkit.WebView

import androidx.multidex.MultiDexApplication

import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkSettings
import com.google.android.gms.ads.MobileAds
import com.onesignal.OneSignal

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
internal class MainApplication : Hilt_MainApplication() {
    override fun onCreate() {
        super.onCreate()

        //Webview fix
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName: String = MultiDexApplication.getProcessName()
                // Android P and later refuse to share one WebView data directory across processes,
                // and the suffix can only be set before that process creates any WebView.
                if (packageName != processName) {
                    WebView.setDataDirectorySuffix(processName)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val config =
            AppLovinSdkSettings(this)
        val sdk = AppLovinSdk.getInstance(
            "YOUR_APPLOVIN_SDK_KEY",
            config,
            this
        )
        sdk.initializeSdk()

        MobileAds.initialize(this)

        // Full logcat output with no on-screen alerts.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)

        // OneSignal Initialization
        OneSignal.initWithContext(this)
        OneSignal.setAppId(getString(R.string.onesignal_app_id))
    }
}
