// Stand-in for the AppLovin SDK: AppLovinSdkSettings, the settings an SDK instance is created with.
package com.applovin.sdk

import android.content.Context

class AppLovinSdkSettings(context: Context) {
    val packageName: String = context.packageName
}
