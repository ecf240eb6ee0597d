// Stand-in for the OneSignal push SDK: OneSignal. No push service is reachable here; it stores the log levels
// and the app id it is given, and writes its own messages to logcat up to the chosen level.
package com.onesignal

import android.content.Context
import android.util.Log

object OneSignal {
    enum class LOG_LEVEL { NONE, WARN, DEBUG, VERBOSE }

    private const val TAG = "OneSignalStandIn"

    @JvmStatic
    var logCatLevel: LOG_LEVEL = LOG_LEVEL.WARN
        private set

    @JvmStatic
    var visualLogLevel: LOG_LEVEL = LOG_LEVEL.NONE
        private set

    @JvmStatic
    var appId: String? = null
        private set

    @JvmStatic
    fun setLogLevel(logCatLevel: LOG_LEVEL, visualLevel: LOG_LEVEL) {
        this.logCatLevel = logCatLevel
        // Stored only; unlike OneSignal, no on-screen alerts are shown at any level.
        this.visualLogLevel = visualLevel
    }

    @JvmStatic
    fun initWithContext(context: Context) {
        log(LOG_LEVEL.DEBUG, "initWithContext ${context.packageName}")
    }

    @JvmStatic
    fun setAppId(newAppId: String) {
        appId = newAppId
        log(LOG_LEVEL.DEBUG, "setAppId $newAppId")
    }

    private fun log(level: LOG_LEVEL, message: String) {
        if (level == LOG_LEVEL.NONE || level.ordinal > logCatLevel.ordinal) return
        Log.d(TAG, message)
    }
}
