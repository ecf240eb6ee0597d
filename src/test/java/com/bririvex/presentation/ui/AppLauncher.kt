/*
 * Prints the toolbar title, the drawer's entries and each category row's name and progress, so a
 * run shows the loaded main screen as text instead of asserting on it.
 */
package com.bririvex.presentation.ui

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.bririvex.presentation.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/**
 * The start: does the host's part as Android would. Starts the manifest's launcher activity,
 * lets the splash's 800 ms pass, follows the activity it starts, idles the main looper until the
 * menu has loaded and prints what the screen shows. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The activity class comes from the manifest's launch intent rather than being fixed in
        // the test. asSubclass fails at once if that class is not an activity.
        val splash = Robolectric.buildActivity(
            Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java), launch
        ).setup().get()
        ShadowLooper.idleMainLooper(800, java.util.concurrent.TimeUnit.MILLISECONDS)
        val next: Intent = shadowOf(splash).nextStartedActivity
        val main = Robolectric.buildActivity(
            Class.forName(next.component!!.className).asSubclass(android.app.Activity::class.java), next
        ).setup().get()
        val list = { main.findViewById<RecyclerView>(R.id.recycler_view) }
        val deadline = System.currentTimeMillis() + 20_000
        // The list view or its adapter may not exist yet, so either missing counts as zero rows.
        // The loop stops at the first row or after 20 seconds.
        while ((list()?.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < deadline) {
            // The sleep gives the background thread time to finish reading the menu, whose result
            // is then posted to the main looper.
            shadowOf(main.mainLooper).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        println("Toolbar: " + toolbar.findViewById<TextView>(R.id.text_view_title).text)
        val drawer = main.findViewById<NavigationView>(R.id.navigation_view).menu
        println("Drawer:")
        for (i in 0 until drawer.size()) println("  " + drawer.getItem(i).title)
        println("Main screen:")
        val recyclerView = list()
        // RecyclerView creates its child rows only during layout. A 1080 by 1920 box lays out as
        // many rows as fit.
        recyclerView.measure(0, 0)
        recyclerView.layout(0, 0, 1080, 1920)
        for (i in 0 until recyclerView.childCount) {
            val row = recyclerView.getChildAt(i)
            println("  " + row.findViewById<TextView>(R.id.submenu_item_name_text_view).text +
                    "  " + row.findViewById<TextView>(R.id.submenu_item_progress_text_view).text)
        }
    }
}
