/*
 * Tests presentation rules one by one under Robolectric: reading-time arithmetic, how story and
 * category rows are bound, the ad switch in preferences, the text-size seek bar's offset, and the
 * store link's fallback. words(n) makes n one-letter words and text(n) wraps them in a text part,
 * so every word count below is exact.
 */
package com.bririvex.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.bririvex.domain.entity.ReadItem
import com.bririvex.domain.entity.ReadItemPart
import com.bririvex.domain.entity.SubMenuItem
import com.bririvex.presentation.common.utils.AdsUtils
import com.bririvex.presentation.common.utils.IntentUtils
import com.bririvex.presentation.common.utils.ReadItemUtils
import com.bririvex.presentation.ui.menu.SubmenuItemRecyclerAdapter
import com.bririvex.presentation.ui.read.TextSizeSeekBarListener
import com.bririvex.presentation.ui.submenu.ReadItemRecyclerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PresentationRulesTest {

    private val app: Context = RuntimeEnvironment.getApplication()

    private fun words(n: Int) = List(n) { "w" }.joinToString(" ")
    private fun story(id: Long, progress: Int = 0, vararg parts: ReadItemPart) =
        ReadItem(id, "S$id", "none", parts.toList(), progress)
    private fun text(n: Int) = ReadItemPart(ReadItemPart.TYPE_TEXT, words(n))

    /** Minutes = words / 12 (integer) / 10; only text parts count, across all of them. */
    @Test
    fun readingTimeCountsTextWordsWithIntegerSteps() {
        // 240 words: 240 / 12 = 20, then 20 / 10 = 2.0 minutes.
        assertEquals(2.0f, ReadItemUtils.getReadItemReadingDuration(story(1, 0, text(240))))
        // 11 words: 11 / 12 is 0 in integer division, so a story this short reads as 0.0.
        assertEquals(0.0f, ReadItemUtils.getReadItemReadingDuration(story(1, 0, text(11))))
        // 23 words: 23 / 12 = 1, then 1 / 10 = 0.1, so the second step divides as a float.
        assertEquals(0.1f, ReadItemUtils.getReadItemReadingDuration(story(1, 0, text(23))))
        // The text parts hold 130 + 110 = 240 words, giving 2.0, and the 500-word image part adds
        // nothing. Dividing each part separately would give 10 / 10 + 9 / 10 = 1.9, so the words
        // must be summed first.
        val mixed = story(1, 0, text(130), ReadItemPart(ReadItemPart.TYPE_IMAGE, words(500)), text(110))
        assertEquals(2.0f, ReadItemUtils.getReadItemReadingDuration(mixed))
    }

    /** Story rows: grey title past 80, black at 80; star only for favourites (all when no list); "N мин.". */
    @Test
    fun storyRowsShowReadStateStarAndDuration() {
        // Progress 81 is past 80 and progress 80 is not, so the grey/black boundary falls between
        // these two rows.
        val items = listOf(story(1, 81, text(240)), story(2, 80, text(11)))
        val adapter = ReadItemRecyclerAdapter(items, listOf(1L)) { _, _ -> }
        // Creates and binds a fresh holder on every call, so each lookup sees the current adapter
        // state.
        fun row(i: Int) = adapter.onCreateViewHolder(FrameLayout(app), 0).also { adapter.onBindViewHolder(it, i) }.itemView
        val title = { i: Int -> row(i).findViewById<TextView>(R.id.read_item_name_text_view) }
        val star = { i: Int -> row(i).findViewById<ImageView>(R.id.image_view_favorite).drawable }
        assertEquals(app.getColor(android.R.color.darker_gray), title(0).currentTextColor)
        assertEquals(app.getColor(android.R.color.black), title(1).currentTextColor)
        assertEquals("S1", title(0).text.toString())
        assertNotNull(star(0))
        assertNull(star(1))
        // Row 0 has 240 words and so 2.0; row 1 has 11 words and so 0.0.
        assertEquals("2.0 мин.", row(0).findViewById<TextView>(R.id.text_view_read_item_duration).text.toString())
        assertEquals("0.0 мин.", row(1).findViewById<TextView>(R.id.text_view_read_item_duration).text.toString())
        // With no favourites list, every row gets a star, so story 2 now has one.
        adapter.favoriteItemIds = null
        assertNotNull(star(1))
    }

    /** A category row shows "done / total", done meaning progress above 80. */
    @Test
    fun categoryRowCountsStoriesReadPast80() {
        // Progress 81 and 100 count as done while 80 and 0 do not, which gives 2 of 4.
        val cat = SubMenuItem(1, "Cat", mutableListOf(story(1, 81), story(2, 80), story(3, 100), story(4, 0)))
        val adapter = SubmenuItemRecyclerAdapter(mutableListOf(cat)) { _, _ -> }
        val holder = adapter.onCreateViewHolder(FrameLayout(app), 0).also { adapter.onBindViewHolder(it, 0) }
        assertEquals("2 / 4",
            holder.itemView.findViewById<TextView>(R.id.submenu_item_progress_text_view).text.toString().trim())
    }

    /** Ads are on unless "prefs_subscribtion" is true in the "prefs" file. */
    @Test
    fun adsEnabledFollowsTheSubscriptionFlag() {
        val prefs = app.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        assertTrue(AdsUtils.adsEnabled(app))
        prefs.edit().putBoolean("prefs_subscribtion", true).commit()
        assertEquals(false, AdsUtils.adsEnabled(app))
        prefs.edit().putBoolean("prefs_subscribtion", false).commit()
        assertTrue(AdsUtils.adsEnabled(app))
    }

    /** The seek bar reports progress plus the offset. */
    @Test
    fun seekBarListenerAddsTheOffset() {
        val got = mutableListOf<Int>()
        // max only bounds the progress, and both values set below lie within it.
        val bar = SeekBar(app).apply { max = 30 }
        bar.setOnSeekBarChangeListener(TextSizeSeekBarListener(10, object : TextSizeSeekBarListener.textSizeListener {
            override fun onNewValue(value: Int) { got += value }
        }))
        // Each setter call fires onProgressChanged: 8 + 10 = 18, then 0 + 10 = 10.
        bar.progress = 8
        bar.progress = 0
        assertEquals(listOf(18, 10), got)
    }

    /** The store page opens via market:// and falls back to the web address when nothing handles market://. */
    @Test
    fun storeLinkFallsBackToTheWebAddress() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val pm = shadowOf(app.packageManager)
        fun handle(uri: String) = pm.addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(uri)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "store"; name = "Store" } })
        // From here, startActivity throws ActivityNotFoundException when no handler is registered,
        // which is what sends IntentUtils to its web fallback.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val web = "https://play.google.com/store/apps/details?id=${app.packageName}"
        // At first only the web URL has a handler, so the market attempt throws and the web URL is
        // the one started.
        handle(web)
        IntentUtils.openAppInGooglePlay(activity)
        assertEquals(Uri.parse(web), shadowOf(activity).nextStartedActivity.data)

        handle("market://details?id=${app.packageName}")
        IntentUtils.openAppInGooglePlay(activity)
        assertEquals(Uri.parse("market://details?id=${app.packageName}"), shadowOf(activity).nextStartedActivity.data)
    }
}
