// Stand-in for the AppRating library (com.suddenh4x.ratingdialog): asks for a store review after enough app launches.
// It counts launches for real in its own SharedPreferences ("rating_dialog_prefs"). The store's in-app review
// service is not here, so when the conditions are met the review step completes at once and calls the listener.
package com.suddenh4x.ratingdialog

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Log

fun interface GoogleInAppReviewCompleteListener {
    fun onComplete(successful: Boolean)
}

class AppRating private constructor() {

    class Builder(private val activity: Activity) {
        private var googleInAppReview = false
        private var completeListener: GoogleInAppReviewCompleteListener? = null
        private var minimumLaunchTimes = 5
        private var minimumLaunchTimesToShowAgain = 5

        fun useGoogleInAppReview(): Builder {
            googleInAppReview = true
            return this
        }

        fun setGoogleInAppReviewCompleteListener(listener: GoogleInAppReviewCompleteListener): Builder {
            completeListener = listener
            return this
        }

        fun setMinimumLaunchTimes(launchTimes: Int): Builder {
            minimumLaunchTimes = launchTimes
            return this
        }

        fun setMinimumLaunchTimesToShowAgain(launchTimes: Int): Builder {
            minimumLaunchTimesToShowAgain = launchTimes
            return this
        }

        /** Counts this launch; runs the review when the conditions are met. Returns whether it ran. */
        fun showIfMeetsConditions(): Boolean {
            val prefs = prefs(activity)
            val launches = prefs.getInt(KEY_LAUNCH_TIMES, 0) + 1
            val shownCount = prefs.getInt(KEY_REVIEW_SHOWN_COUNT, 0)
            var sinceShown = prefs.getInt(KEY_LAUNCHES_SINCE_SHOWN, 0)
            // Only launch counts are checked here; the library's minimum-days conditions are not
            // kept.
            val meets = if (shownCount == 0) {
                launches >= minimumLaunchTimes
            } else {
                sinceShown += 1
                sinceShown >= minimumLaunchTimesToShowAgain
            }
            // Without useGoogleInAppReview nothing runs here, whereas the library would show its
            // own rating dialog.
            val runReview = meets && googleInAppReview
            prefs.edit()
                .putInt(KEY_LAUNCH_TIMES, launches)
                .putInt(KEY_LAUNCHES_SINCE_SHOWN, if (runReview) 0 else sinceShown)
                .putInt(KEY_REVIEW_SHOWN_COUNT, if (runReview) shownCount + 1 else shownCount)
                .apply()
            if (runReview) {
                Log.d(TAG, "In-app review run after $launches launches")
                completeListener?.onComplete(true)
            }
            return runReview
        }
    }

    companion object {
        private const val TAG = "AppRatingStandIn"
        private const val PREFS_NAME = "rating_dialog_prefs"
        private const val KEY_LAUNCH_TIMES = "launch_times"
        private const val KEY_LAUNCHES_SINCE_SHOWN = "launches_since_shown"
        private const val KEY_REVIEW_SHOWN_COUNT = "review_shown_count"

        private fun prefs(context: Context): SharedPreferences =
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

        /** How many times the in-app review has run (kept in the prefs); a test may read it. */
        @JvmStatic
        fun reviewShownCount(context: Context): Int = prefs(context).getInt(KEY_REVIEW_SHOWN_COUNT, 0)

        /** How many launches have been counted (kept in the prefs); a test may read it. */
        @JvmStatic
        fun launchTimes(context: Context): Int = prefs(context).getInt(KEY_LAUNCH_TIMES, 0)
    }
}
