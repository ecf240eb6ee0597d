/*
 * Checks each feature of the app end to end under Robolectric: launch, main screen and drawer,
 * categories, reading, night mode, text size, favourites, random story, sharing and store links,
 * ads and their removal, back navigation, the rating prompt, and start-up. Activities start
 * through TestSupport and are driven by drawer actions, clicks and back presses, each followed by
 * idling the main looper. Results are checked through views, the "prefs" preferences file, and
 * counters that the ad, analytics and billing classes expose. reset() clears those counters before
 * and after every test.
 */
package com.bririvex.presentation.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkSettings
import com.bririvex.TestSupport.idleUntil
import com.bririvex.TestSupport.menuViewModel
import com.bririvex.TestSupport.rows
import com.bririvex.TestSupport.shownFragment
import com.bririvex.TestSupport.startMain
import com.bririvex.TestSupport.startMainController
import com.bririvex.presentation.R
import com.bririvex.presentation.ui.menu.MenuFragment
import com.bririvex.presentation.ui.read.ReadItemFragment
import com.bririvex.presentation.ui.submenu.FavouriteFragment
import com.bririvex.presentation.ui.submenu.SubMenuFragment
import com.bririvex.videocutter.MainApplication_HiltComponents
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.mikepenz.iconics.IconicsDrawable
import com.onesignal.OneSignal
import com.suddenh4x.ratingdialog.AppRating
import dagger.hilt.internal.GeneratedComponentManager
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

/** One test per job of the app, through the app as Android starts it. */
@RunWith(RobolectricTestRunner::class)
class JobsTest {

    /**
     * These are getters rather than stored values, so each access goes to the current application
     * and its preferences.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    /**
     * Runs at both ends of each test, so counts from one test never reach the next, whatever order
     * the tests run in.
     */
    @Before
    @After
    fun reset() {
        InterstitialAd.shownCount = 0
        Firebase.analytics.clearLoggedEvents()
        BillingClient.clearTestPurchases()
    }

    /**
     * Runs the main-looper tasks that fall due within ms of paused time. With 0, only tasks
     * already due are run.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * performIdentifierAction runs a drawer item's handler as a tap would. Fixed entries have
     * negative ids, and each category's id is its index.
     */
    private fun MainActivity.drawer(id: Int) {
        findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(id, 0); idle()
    }
    private fun MainActivity.click(id: Int) { findViewById<View>(id).performClick(); idle() }
    private fun MainActivity.title() = findViewById<TextView>(R.id.text_view_title).text.toString()
    /**
     * Reads the rows of the fragment currently in the container, so the result always follows the
     * screen now shown.
     */
    private fun MainActivity.rows() =
        shownFragment()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view).rows()
    private fun MainActivity.texts(id: Int) = rows().map { it.findViewById<TextView>(id).text.toString() }
    private fun MainActivity.openRow(i: Int) { rows()[i].performClick(); idle() }
    private fun <T : View> MainActivity.read(id: Int): T = shownFragment()!!.requireView().findViewById(id)
    private fun MainActivity.readText(id: Int) = read<TextView>(id).text.toString()
    /**
     * The icon's name tells which of two icons is shown, for example faw_moon or faw_moon1.
     */
    private fun MainActivity.icon(id: Int) = (findViewById<ImageView>(id).drawable as IconicsDrawable).icon!!.name
    private fun events() = Firebase.analytics.loggedEvents.map { it.name }

    /** Robolectric's legacy graphics never draws: run frames as Android does (draw, then scroll-changed). */
    private fun Activity.frames(n: Int = 30) = repeat(n) {
        idle(16)
        // Drawing onto a 1 by 1 bitmap is enough to run the draw pass.
        window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        // dispatchOnScrollChanged is not public, so reflection calls it. This is what lets scroll
        // listeners see the scrollTo calls in readStory.
        ReflectionHelpers.callInstanceMethod<Any>(window.decorView.viewTreeObserver, "dispatchOnScrollChanged")
    }
    private fun MainActivity.openStory(category: Int, row: Int) { drawer(category); openRow(row) }
    /**
     * The toolbar's only ImageButton is its navigation button. single() fails if there is not
     * exactly one.
     */
    private fun MainActivity.navButton() = findViewById<Toolbar>(R.id.toolbar).let { t ->
        (0 until t.childCount).map { t.getChildAt(it) }.filterIsInstance<ImageButton>().single()
    }
    /**
     * Shares arrive wrapped in a chooser. This checks the wrapper and returns the inner
     * ACTION_SEND intent.
     */
    private fun chooser(intent: Intent): Intent {
        assertEquals(Intent.ACTION_CHOOSER, intent.action)
        @Suppress("DEPRECATION") val send = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        return send
    }
    private fun color(id: Int) = ContextCompat.getColor(app, id)
    private fun bg(v: View) = (v.background as ColorDrawable).color

    /** Launch: the splash shows the icon, opens MainActivity after 800 ms and finishes. */
    @Test
    fun launch() {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        val before = SystemClock.uptimeMillis()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        val after = SystemClock.uptimeMillis()
        val icon = splash.findViewById<ImageView>(R.id.imageView)
        val deadline = System.currentTimeMillis() + 10_000
        // The icon is set asynchronously, so the loop idles until it appears or 10 seconds pass.
        while (icon.drawable == null && System.currentTimeMillis() < deadline) { idle(); Thread.sleep(5) }
        assertNotNull(icon.drawable)
        // before and after bracket the moment setup posted the 800 ms delay. Waiting to before +
        // 799 stays short of it even if it was posted at before. Waiting to after + 800, below,
        // passes it even if it was posted at after.
        ShadowLooper.idleMainLooper(before + 799 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(splash.isFinishing)
        ShadowLooper.idleMainLooper(after + 800 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    /** Main screen and drawer: fixed entries, categories from database.db with saved progress. */
    @Test
    fun mainScreenAndDrawer() {
        // Story 1 at 85 is past 80 and story 2 at 80 is not, so the first category shows 1 / 3.
        // The second category has nothing stored and shows 0 / 2. Story 8 at 100 makes the third
        // show 1 / 3.
        prefs.edit().putInt("last_position_1", 85).putInt("last_position_2", 80).putInt("last_position_8", 100).commit()
        val a = startMain()
        assertEquals("Истории успеха", a.title())
        val menu = a.findViewById<NavigationView>(R.id.navigation_view).menu
        val entries = (0 until menu.size()).map { menu.getItem(it) }
        // Seven fixed entries, with ids -1 down to -7, come first, then one entry per category
        // with its index as id.
        assertEquals((-1 downTo -7).toList() + listOf(0, 1, 2), entries.map { it.itemId })
        assertEquals(listOf("Главная", "Избранное", "Случайная история", "Убрать рекламу", "Поставить 5 звёзд",
            "Поделиться приложением", "Другие приложения автора", "Бизнес", "Спорт", "Наука"), entries.map { it.title.toString() })
        assertEquals(listOf("Бизнес", "Спорт", "Наука"), a.texts(R.id.submenu_item_name_text_view))
        assertEquals(listOf("1 / 3", "0 / 2", "1 / 3"), a.texts(R.id.submenu_item_progress_text_view).map { it.trim() })
        // Category icons appear asynchronously, so this waits for them instead of asserting at
        // once.
        idleUntil { a.rows().all { it.findViewById<ImageView>(R.id.submenu_item_image_view).drawable != null } }
    }

    /** Open a category: stories with grey read titles, stars, reading time and progress. */
    @Test
    fun openCategory() {
        // Favourites are stored as a set of id strings. Story 4 read to 85 and story 5 starred set
        // the grey title and the star of the second category's two rows.
        prefs.edit().putInt("last_position_4", 85).putStringSet("favorite_items", setOf("5")).commit()
        val a = startMain()
        // Drawer id 1 is the second category.
        a.drawer(1)
        assertTrue(a.shownFragment() is SubMenuFragment)
        assertEquals("Спорт", a.title())
        val rows = a.rows()
        fun <T : View> cell(id: Int) = rows.map { it.findViewById<T>(id) }
        assertEquals(listOf("Первый марафон", "Тренер из двора"), cell<TextView>(R.id.read_item_name_text_view).map { it.text.toString() })
        assertEquals(listOf(color(android.R.color.darker_gray), color(android.R.color.black)),
            cell<TextView>(R.id.read_item_name_text_view).map { it.currentTextColor })
        assertEquals(listOf(false, true), cell<ImageView>(R.id.image_view_favorite).map { it.drawable != null })
        // By the rule tested in PresentationRulesTest, 0.2 means that words / 12 equals 2 for each
        // story.
        assertEquals(listOf("0.2 мин.", "0.2 мин."), cell<TextView>(R.id.text_view_read_item_duration).map { it.text.toString() })
        // The bars show the stored progress as is: 85 for story 4, and 0 where nothing is stored.
        assertEquals(listOf(85, 0), cell<ProgressBar>(R.id.progress_bar).map { it.progress })
    }

    /** Read a story: text, "n / total", arrows, furthest position saved as 100 (also after a stop) and restored. */
    @Test
    @Config(qualifiers = "w320dp-h240dp")
    fun readStory() {
        // The small screen from @Config makes the text taller than the scroll view, so the scroll
        // steps below have room. The controller is kept so the activity can be paused and resumed
        // later.
        val c = startMainController()
        val a = c.get()
        // Row 2 is the third category. Row 1 inside it is the second of its three stories, hence 2
        // / 3.
        a.openRow(2)
        assertEquals("Наука", a.title())
        a.openRow(1)
        assertTrue(a.shownFragment() is ReadItemFragment)
        assertEquals("Библиотека в деревне", a.readText(R.id.text_view_read_item_title))
        // The text part becomes the first child of the content layout, and the expected value
        // shows each line indented by three spaces.
        val part = a.read<LinearLayout>(R.id.linear_layout_content).getChildAt(0) as TextView
        assertEquals("   Школьница из деревни читала каждую книгу в маленькой библиотеке.\n   Она поступила в университет " +
            "и стала астрономом.\n   Теперь она каждое лето приезжает домой и рассказывает детям о звёздах.", part.text.toString())
        fun state() = listOf(a.readText(R.id.text_view_current_item), a.read<View>(R.id.image_view_prev).visibility, a.read<View>(R.id.image_view_next).visibility)
        assertEquals(listOf("2 / 3", View.VISIBLE, View.VISIBLE), state())
        a.read<View>(R.id.image_view_next).performClick(); idle()
        assertEquals("Ночная смена", a.readText(R.id.text_view_read_item_title))
        // On the last story the next arrow is gone. On the first story, below, the previous arrow
        // is gone instead.
        assertEquals(listOf("3 / 3", View.VISIBLE, View.GONE), state())
        repeat(2) { a.read<View>(R.id.image_view_prev).performClick(); idle() }
        assertEquals("Тысяча опытов", a.readText(R.id.text_view_read_item_title))
        assertEquals(listOf("1 / 3", View.GONE, View.VISIBLE), state())
        // The stop and restart come before the scrolling, so saving must still work after the
        // screen comes back.
        c.pause().stop().start().resume(); idle()
        val scroll = a.read<ScrollView>(R.id.scroll_view)
        a.frames()
        // Scrolling to the bottom records 100. Scrolling back to the top must not lower it,
        // because the furthest position is kept.
        scroll.scrollTo(0, scroll.getChildAt(0).height); a.frames(1)
        scroll.scrollTo(0, 0); a.frames(1)
        a.onBackPressed(); idle()
        // Story 6 is the one on screen, reached by the two previous-arrow clicks.
        assertEquals(100, prefs.getInt("last_position_6", -1))
        // Reopening that story restores its saved position, so it starts scrolled down.
        a.openRow(0); a.frames()
        assertTrue(a.read<ScrollView>(R.id.scroll_view).scrollY > 0)
    }

    /** Night mode: colours and icon switch, and the choice survives a restart. */
    @Test
    fun nightMode() {
        val a = startMain()
        a.openStory(0, 0)
        assertEquals("faw_moon", a.icon(R.id.image_view_night_mode))
        assertEquals(color(R.color.light_read_background), bg(a.read(R.id.frame_layout_root)))
        a.click(R.id.image_view_night_mode)
        // The icon switches to faw_moon1 and the background turns black once night mode is on.
        assertEquals("faw_moon1", a.icon(R.id.image_view_night_mode))
        assertEquals(Color.BLACK, bg(a.read(R.id.frame_layout_root)))
        assertEquals(color(android.R.color.darker_gray), a.read<TextView>(R.id.text_view_read_item_title).currentTextColor)
        // The choice is stored under dark_mode_on, which the second activity below reads back.
        assertTrue(prefs.getBoolean("dark_mode_on", false))
        // This activity starts from scratch, so its night mode can only come from the stored
        // value.
        val b = startMain()
        b.openStory(0, 0)
        assertEquals(Color.BLACK, bg(b.read(R.id.frame_layout_root)))
        assertEquals("faw_moon1", b.icon(R.id.image_view_night_mode))
    }

    /** Text size: dialog, size = 10 + progress, title 5 larger, persisted. */
    @Test
    fun textSize() {
        val a = startMain()
        a.openStory(0, 0)
        a.click(R.id.image_view_text_size)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val seek = dialog.findViewById<SeekBar>(R.id.seekbar_text_size)
        val shown = dialog.findViewById<TextView>(R.id.text_view_text_size)
        // The default size 18 minus the offset 10 gives seek progress 8.
        assertEquals(8, seek.progress)
        assertEquals("18", shown.text.toString())
        // 14 + 10 = 24, which is shown, stored and applied at once.
        seek.progress = 14
        assertEquals("24", shown.text.toString())
        assertEquals(24, prefs.getInt("text_size", -1))
        // Sizes are compared in pixels, after converting sp by the screen's density.
        fun sp(v: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, a.resources.displayMetrics)
        assertEquals(sp(24f), (a.read<LinearLayout>(R.id.linear_layout_content).getChildAt(0) as TextView).textSize, 0.01f)
        // The title is 5 sp larger: 24 + 5 = 29.
        assertEquals(sp(29f), a.read<TextView>(R.id.text_view_read_item_title).textSize, 0.01f)
        dialog.findViewById<Button>(R.id.button_ok).performClick()
        assertFalse(dialog.isShowing)
    }

    /** Favourites: placeholder, star toggles with snackbar, persisted, listed in menu order. */
    @Test
    fun favourites() {
        val a = startMain()
        // Id -2 is the favourites entry. With nothing starred, the placeholder shows.
        a.drawer(-2)
        assertTrue(a.shownFragment() is FavouriteFragment)
        assertEquals("Избранное", a.title())
        assertEquals(View.VISIBLE, a.read<View>(R.id.text_view_favorite_placeholder).visibility)
        // Third category, third row: story 8.
        a.openStory(2, 2)
        assertEquals("faw_star", a.icon(R.id.image_view_favorite))
        a.click(R.id.image_view_favorite)
        assertEquals("faw_star1", a.icon(R.id.image_view_favorite))
        val snack = a.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals("Готово", snack.text.toString())
        // Starring story 8 stores its id as the string "8".
        assertEquals(setOf("8"), prefs.getStringSet("favorite_items", null))
        a.openStory(0, 0)
        a.click(R.id.image_view_favorite)
        // Starring and then unstarring story 1 leaves the stored set as it was.
        a.click(R.id.image_view_favorite)
        assertEquals("faw_star", a.icon(R.id.image_view_favorite))
        assertEquals(setOf("8"), prefs.getStringSet("favorite_items", null))
        a.click(R.id.image_view_favorite)
        assertEquals(setOf("1", "8"), prefs.getStringSet("favorite_items", null))
        a.drawer(-2)
        assertEquals(View.GONE, a.read<View>(R.id.text_view_favorite_placeholder).visibility)
        // The list follows menu order, story 1 before story 8, not the order in which they were
        // starred.
        assertEquals(listOf("Лавка у вокзала", "Ночная смена"), a.texts(R.id.read_item_name_text_view))
    }

    /** Random story: drawer entry and dice open random stories of the menu. */
    @Test
    fun randomStory() {
        val a = startMain()
        val all = a.menuViewModel().menuLiveData.value!!.subMenuItems.flatMap { it.readItems }.map { it.title }
        a.drawer(-3)
        assertTrue(a.shownFragment() is ReadItemFragment)
        val seen = mutableSetOf(a.readText(R.id.text_view_read_item_title))
        // A random story is opened outside any category, so no position counter is shown.
        assertEquals(View.GONE, a.read<View>(R.id.text_view_current_item).visibility)
        // Fifteen dice clicks should reach more than one title, and every title seen must be a
        // story in the menu.
        repeat(15) { a.click(R.id.image_view_random_item); seen += a.readText(R.id.text_view_read_item_title) }
        assertTrue(all.containsAll(seen))
        assertTrue(seen.size > 1)
    }

    /** Share and store links: ACTION_SEND choosers, store pages with web fallback. */
    @Test
    fun shareAndStoreLinks() {
        val a = startMain()
        a.openStory(0, 0)
        a.click(R.id.image_view_share)
        val story = chooser(shadowOf(a).nextStartedActivity)
        assertEquals("Лавка у вокзала", story.getStringExtra(Intent.EXTRA_SUBJECT))
        val text = story.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text is the title, a blank line, then the story's text.
        assertTrue(text.startsWith("Лавка у вокзала\n\nОн начал с одного прилавка"))
        assertTrue(text.endsWith("помнить имена постоянных гостей."))
        // The app's package name here is com.success.zone, and the share and store entries build
        // their links from it.
        val store = "https://play.google.com/store/apps/details?id=com.success.zone"
        // -6 shares the app, -5 opens its store page and -7 opens the developer page. Nothing
        // checks for handlers yet, so the market URIs are recorded as started.
        a.drawer(-6)
        assertTrue(chooser(shadowOf(a).nextStartedActivity).getStringExtra(Intent.EXTRA_TEXT)!!.contains(store))
        a.drawer(-5)
        assertEquals("market://details?id=com.success.zone", shadowOf(a).nextStartedActivity.dataString)
        a.drawer(-7)
        assertEquals("market://dev?id=PlaceholderDeveloper", shadowOf(a).nextStartedActivity.dataString)
        // From here, startActivity throws when nothing resolves, so the market URI fails and the
        // registered web URL is started instead.
        shadowOf(app).checkActivities(true)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(store)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        a.drawer(-5)
        assertEquals(store, shadowOf(a).nextStartedActivity.dataString)
        // Each action logs its own analytics event.
        assertTrue(events().containsAll(listOf("share_read_item", "share", "rate_app", "more_apps")))
    }

    /** Remove ads: billing result stored; when subscribed no banner and no interstitial. */
    @Test
    fun removeAds() {
        val a = startMain()
        // Id -4 starts the purchase flow. The getBoolean default is true, so reading false back
        // shows that a false flag was actually stored.
        a.drawer(-4)
        assertFalse(prefs.getBoolean("prefs_subscribtion", true))
        // After a test purchase of the subscription product, a second tap on the entry stores the
        // flag as true.
        BillingClient.testPurchase(app.getString(R.string.subscribtion))
        a.drawer(-4)
        assertTrue(prefs.getBoolean("prefs_subscribtion", false))
        // A new activity reads the flag at start, so it prepares no interstitial and the read
        // screen hides its banner.
        val b = startMain()
        assertNull(b.mInterstitialAd)
        b.openStory(0, 0)
        assertEquals(View.GONE, b.read<View>(R.id.frame_layout_banner_holder).visibility)
        assertFalse(b.read<AdView>(R.id.ad_view_banner).isLoaded)
        // Five drawer actions would otherwise reach the interstitial threshold, yet none is shown.
        repeat(5) { b.drawer(it % 3) }
        assertEquals(0, InterstitialAd.shownCount)
    }

    /** Ads: interstitial at 5 actions then the count drops by 5, and again 5 later; banner on the read screen. */
    @Test
    fun ads() {
        val a = startMain()
        val count = a.menuViewModel().actionsCountLiveData
        // The count is 4 after start-up, so one more action reaches 5.
        assertEquals(4, count.value)
        assertNotNull(a.mInterstitialAd)
        // Opening the first category is that fifth action: an interstitial shows and the count
        // drops by 5 to 0.
        a.openRow(0)
        assertEquals(1, InterstitialAd.shownCount)
        assertEquals(0, count.value)
        // Opening a story counts 1, and the read screen shows a loaded banner.
        a.openRow(0)
        assertEquals(View.VISIBLE, a.read<View>(R.id.frame_layout_banner_holder).visibility)
        assertTrue(a.read<AdView>(R.id.ad_view_banner).isLoaded)
        assertEquals(1, count.value)
        // Four more actions bring the count back to 5 and show the second interstitial.
        repeat(4) { a.drawer(it % 3) }
        assertEquals(2, InterstitialAd.shownCount)
    }

    /** Back: closes the drawer, toggles the exit panel, else goes back (also toolbar arrow). */
    @Test
    fun back() {
        val a = startMain()
        val drawer = a.findViewById<DrawerLayout>(R.id.drawer_layout)
        val exit = a.findViewById<View>(R.id.exit_fragment_view)
        // Running frames lets the drawer animation finish before its state is checked.
        a.navButton().performClick(); a.frames()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        a.onBackPressed(); a.frames()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertEquals(View.GONE, exit.visibility)
        // With the drawer closed on the main screen, back shows the exit panel instead of leaving.
        // A second back hides it again.
        a.onBackPressed()
        assertEquals(View.VISIBLE, exit.visibility)
        a.onBackPressed()
        assertEquals(View.GONE, exit.visibility)
        // Second category, first story.
        a.openRow(1); a.openRow(0)
        // The toolbar arrow goes back one screen, to the category.
        a.navButton().performClick(); idle()
        assertTrue(a.shownFragment() is SubMenuFragment)
        assertEquals("Спорт", a.title())
        a.onBackPressed(); idle()
        assertTrue(a.shownFragment() is MenuFragment)
        assertEquals("Истории успеха", a.title())
        // Back from a category returns to the main screen, and the activity stays open.
        assertFalse(a.isFinishing)
    }

    /** Rating prompt: review on the 5th launch, again 10 launches later, completion logged. */
    @Test
    fun ratingPrompt() {
        // Fifteen full launches, each destroyed before the next starts, with the review count read
        // after each one.
        val shown = (1..15).map {
            val c = Robolectric.buildActivity(MainActivity::class.java).setup()
            idleUntil { c.get().menuViewModel().menuLiveData.value != null }
            c.pause().stop().destroy()
            AppRating.reviewShownCount(app)
        }
        // The count reaches 1 on the fifth launch and 2 on the fifteenth, ten launches later.
        assertEquals(List(4) { 0 } + List(10) { 1 } + 2, shown)
        assertEquals(2, events().count { it == "in_app_review_complete" })
    }

    /** Start-up: Hilt, WebView suffix, ad SDKs, push app id; screens log analytics. */
    @Test
    fun startUp() {
        assertEquals("com.bririvex.videocutter.MainApplication", app.javaClass.name)
        // The application's component must be the singleton component that Hilt_MainApplication
        // builds.
        assertTrue((app as GeneratedComponentManager<*>).generatedComponent() is MainApplication_HiltComponents.SingletonC)
        assertTrue(MobileAds.isInitialized)
        assertTrue(AppLovinSdk.getInstance("YOUR_APPLOVIN_SDK_KEY", AppLovinSdkSettings(app), app).isInitialized)
        assertEquals(app.getString(R.string.onesignal_app_id), OneSignal.appId)
        // WebViewFactory is hidden, so its data directory suffix is read through reflection.
        val factory = Class.forName("android.webkit.WebViewFactory")
        fun suffix() = ReflectionHelpers.callStaticMethod<String?>(factory, "getDataDirectorySuffix")
        // The main process sets no suffix.
        assertNull(suffix())
        try {
            // Running onCreate again under a process name with a suffix part must set the WebView
            // suffix to that name.
            ShadowApplication.setProcessName("com.success.zone:remote")
            app.onCreate()
            assertEquals("com.success.zone:remote", suffix())
        } finally {
            // The static field is reset through reflection, so the suffix does not carry over into
            // later tests.
            ReflectionHelpers.setStaticField(factory, "sDataDirectorySuffix", null)
        }
        val a = startMain()
        a.openStory(0, 0)
        // The latest select_item event carries the opened story's id, title and content type.
        val event = Firebase.analytics.loggedEvents.last { it.name == "select_item" }.params!!
        assertEquals(1L, event.getLong("item_id"))
        assertEquals("Лавка у вокзала", event.getString("item_name"))
        assertEquals("text", event.getString("content_type"))
    }
}
