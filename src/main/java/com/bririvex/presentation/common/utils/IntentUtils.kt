/*
 * Builds and starts the app's outgoing intents. Text shares go through a system chooser, and store
 * pages try the market scheme first. shareApp and shareReadItem both feed share(). The two store
 * openers both feed openStore() with a market URI and a web URL built from the same id.
 */
package com.bririvex.presentation.common.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.bririvex.domain.entity.ReadItem
import com.bririvex.domain.entity.ReadItemPart
import com.bririvex.presentation.R

/**
 * Sharing and the store's pages. A store page opens through market:// and falls back to the
 * store's web address where nothing handles that.
 */
object IntentUtils {

    private const val STORE_APP_URL = "https://play.google.com/store/apps/details?id="
    private const val STORE_DEVELOPER_URL = "https://play.google.com/store/apps/dev?id="

    fun shareApp(activity: Activity) {
        share(activity, activity.getString(R.string.app_name), STORE_APP_URL + activity.packageName)
    }

    fun shareReadItem(activity: Activity, readItem: ReadItem) {
        // Only text parts go into the shared text, joined one per line. Image parts, whose content
        // is an asset name, are dropped. A story with no text parts shares just its title followed
        // by two newlines.
        val text = readItem.parts
            .filter { it.type == ReadItemPart.TYPE_TEXT }
            .joinToString("\n") { it.content }
        share(activity, readItem.title, readItem.title + "\n\n" + text)
    }

    fun openAppInGooglePlay(activity: Activity) {
        val id = activity.packageName
        openStore(activity, "market://details?id=$id", STORE_APP_URL + id)
    }

    fun openDeveloperInGooglePlay(activity: Activity) {
        val id = activity.getString(R.string.developer_id)
        openStore(activity, "market://dev?id=$id", STORE_DEVELOPER_URL + id)
    }

    private fun share(activity: Activity, subject: String, text: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, text)
        }
        // The chooser's title reuses the subject, so the picker shows the app name or the story
        // title.
        activity.startActivity(Intent.createChooser(intent, subject))
    }

    private fun openStore(activity: Activity, marketUri: String, webUrl: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(marketUri)))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)))
        }
    }
}
