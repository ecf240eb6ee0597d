package com.bririvex

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bririvex.presentation.R
import com.bririvex.presentation.ui.MainActivity
import com.bririvex.presentation.ui.menu.MenuFragment
import com.bririvex.presentation.ui.menu.MenuViewModel
import com.bririvex.presentation.ui.read.UserSettingsViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Shared by the tests: waits for work that the app hands to the io scheduler and the main looper,
 * and starts MainActivity as Android does, up to its loaded main screen.
 */
object TestSupport {

    /**
     * This polls done, advancing the main looper 10 ms per round. The 5 ms sleep gives
     * io-scheduler threads time to post their results. It fails after 20 s instead of hanging.
     */
    fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
    }

    fun startMain(): MainActivity = startMainController().get()

    fun startMainController(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // setup() returns before the io load ends, so this waits until both the menu has arrived
        // and MenuFragment is the fragment shown.
        idleUntil { activity.menuViewModel().menuLiveData.value != null && activity.shownFragment() is MenuFragment }
        return controller
    }

    fun MainActivity.menuViewModel(): MenuViewModel = ViewModelProvider(this).get(MenuViewModel::class.java)

    fun MainActivity.settingsViewModel(): UserSettingsViewModel =
        ViewModelProvider(this).get(UserSettingsViewModel::class.java)

    fun MainActivity.shownFragment(): Fragment? {
        // Pending transactions are applied first, so the lookup sees the latest committed
        // fragment.
        supportFragmentManager.executePendingTransactions()
        return supportFragmentManager.findFragmentById(R.id.fragment_container)
    }

    /** Lays out the list so that its rows exist, and returns them. */
    fun RecyclerView.rows(): List<android.view.View> {
        // A detached list gets no layout pass by itself. The 1080 × 5000 box is tall enough for
        // every row to be created.
        measure(0, 0)
        layout(0, 0, 1080, 5000)
        return (0 until childCount).map { getChildAt(it) }
    }
}
