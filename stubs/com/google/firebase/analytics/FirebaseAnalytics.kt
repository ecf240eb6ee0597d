// Stand-in for Firebase Analytics: FirebaseAnalytics. Nothing leaves the device: every logged event is
// written to the log and kept in memory (loggedEvents), where a test can read it.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics internal constructor() {

    class LoggedEvent(val name: String, val params: Bundle?)

    object Event {
        const val SELECT_ITEM = "select_item"
    }

    object Param {
        const val ITEM_ID = "item_id"
        const val ITEM_NAME = "item_name"
        const val CONTENT_TYPE = "content_type"
    }

    private val events = mutableListOf<LoggedEvent>()

    /** Every event logged so far, oldest first (a copy); a test may read it. */
    val loggedEvents: List<LoggedEvent>
        get() = synchronized(events) { events.toList() }

    /** Test only: forget the events logged so far. */
    fun clearLoggedEvents() {
        synchronized(events) { events.clear() }
    }

    fun logEvent(name: String, params: Bundle?) {
        val copy = params?.let { Bundle(it) }
        synchronized(events) { events.add(LoggedEvent(name, copy)) }
        Log.d(TAG, "logEvent $name $copy")
    }

    companion object {
        private const val TAG = "FirebaseAnalyticsStandIn"

        /** The one instance shared by the whole app (Firebase.analytics). */
        internal val shared: FirebaseAnalytics by lazy { FirebaseAnalytics() }
    }
}
