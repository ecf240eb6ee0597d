/*
 * Hosts a single fragment container and switches it between the menu, favourite, sub-menu and
 * read-item screens, driven by MenuViewModel LiveData and by navigation drawer clicks. showMenu
 * rebuilds the drawer from each emitted Menu: fixed actions get negative ids and sub-menu entries
 * get their list index, and the drawer listener maps those ids back. showFragment replaces the
 * container and pushes a back stack entry named after the fragment class. The back stack listener
 * then restyles the toolbar for whichever fragment is on top. The activity also loads interstitial
 * ads and shows one once the view model's action count reaches its threshold, connects to billing
 * to save subscription state in SharedPreferences, logs analytics events and runs a launch-count
 * rating prompt.
 */
package com.bririvex.presentation.ui

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.bririvex.domain.entity.Menu
import com.bririvex.presentation.R
import com.bririvex.presentation.common.utils.AdsUtils
import com.bririvex.presentation.common.utils.IconUtils
import com.bririvex.presentation.common.utils.IntentUtils
import com.bririvex.presentation.ui.menu.MenuFragment
import com.bririvex.presentation.ui.menu.MenuViewModel
import com.bririvex.presentation.ui.read.ReadItemFragment
import com.bririvex.presentation.ui.read.UserSettingsViewModel
import com.bririvex.presentation.ui.read.entity.ToolbarItemSelectionEvent
import com.bririvex.presentation.ui.submenu.FavouriteFragment
import com.bririvex.presentation.ui.submenu.SubMenuFragment
import com.suddenh4x.ratingdialog.AppRating
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Both view models come from viewModels(), so they are scoped to this activity and outlive
     * configuration changes.
     */
    private val menuViewModel: MenuViewModel by viewModels()
    private val userSettingsViewModel: UserSettingsViewModel by viewModels()

    /**
     * Filled by querySkuDetails once billing is connected. While it is null, subscribe() does
     * nothing.
     */
    private var skuDetails: SkuDetails? = null
    /**
     * Key of the subscription flag in the "prefs" SharedPreferences file, written by
     * purchasesUpdateListener.
     */
    private val PREFS_KEY_SUBSCRIBTION = "prefs_subscribtion"
    /**
     * Assigned in configureBilling during onCreate. querySkuDetails and subscribe rely on that
     * having happened first.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Holds the interstitial loaded by configureAds until it is shown. It is null whenever no ad
     * is ready, which makes showAds return false.
     */
    var mInterstitialAd: InterstitialAd? = null
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Setup order matters: the toolbar and drawer views must exist before LiveData observers touch
     * them. Observers registered here are not dispatched until the activity is started, so they
     * see a fully configured activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        configureBackStackChangeListener()
        configureToolbar()
        configureNavigationView()
        subscribeLiveData()
        configureAds()
        configureBilling()
        configureAnalytics()
        tickRatingDialog()
    }

    private fun configureBackStackChangeListener() {
        supportFragmentManager.addOnBackStackChangedListener(object :
            FragmentManager.OnBackStackChangedListener {
            // Runs after every push or pop. It reads the fragment now on top of the container and
            // applies that screen's toolbar and background setup. An emptied container leaves the
            // UI unchanged.
            override fun onBackStackChanged() {
                val currentFragment =
                    supportFragmentManager.findFragmentById(R.id.fragment_container)
                if (currentFragment != null) {
                    if (currentFragment is ReadItemFragment) {
                        configureActivityForReadItem()
                    }
                    if (currentFragment is SubMenuFragment) {
                        configureActivityForSubMenu()
                    }
                    if (currentFragment is MenuFragment) {
                        configureActivityForMenu()
                    }
                    if (currentFragment is FavouriteFragment) {
                        configureActivityForFavorite()
                    }
                }
            }
        })
    }

    /**
     * All five read-feature icons share toolbarReadFeaturesClickListener, which tells them apart
     * by view. The night-mode-on and favourite-off icons set here are only initial values;
     * showNightMode and showFavorite replace them when LiveData arrives. setSupportActionBar comes
     * last so supportActionBar is available to the configureActivityFor methods.
     */
    private fun configureToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        val imageViewShare = toolbar.findViewById<ImageView>(R.id.image_view_share)
        imageViewShare.setImageDrawable(IconUtils.getToolbarShareIcon(toolbar.context))
        imageViewShare.setOnClickListener(toolbarReadFeaturesClickListener)

        val imageViewNightMode = toolbar.findViewById<ImageView>(R.id.image_view_night_mode)
        imageViewNightMode.setImageDrawable(IconUtils.getToolbarNightModeOnIcon(toolbar.context))
        imageViewNightMode.setOnClickListener(toolbarReadFeaturesClickListener)

        val imageViewTextSize = toolbar.findViewById<ImageView>(R.id.image_view_text_size)
        imageViewTextSize.setImageDrawable(IconUtils.getToolbarTextSizeIcon(toolbar.context))
        imageViewTextSize.setOnClickListener(toolbarReadFeaturesClickListener)

        val imageViewFavorite = toolbar.findViewById<ImageView>(R.id.image_view_favorite)
        imageViewFavorite.setImageDrawable(IconUtils.getToolbarFavoriteOffIcon(toolbar.context))
        imageViewFavorite.setOnClickListener(toolbarReadFeaturesClickListener)

        val imageViewRandomItem = toolbar.findViewById<ImageView>(R.id.image_view_random_item)
        imageViewRandomItem.setImageDrawable(IconUtils.getToolbarRandomReadItemIcon(toolbar.context))
        imageViewRandomItem.setOnClickListener(toolbarReadFeaturesClickListener)

        setSupportActionBar(toolbar)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    fun configureActivityForMenu() {
        val appName = getString(R.string.app_name)
        configureActivityForMenuCommon(appName)
    }

    /**
     * Shared by the menu, favourite and sub-menu screens. It resets the container to white,
     * undoing the black background the read item uses in night mode. It also swaps the
     * read-feature icons for a plain title and makes the navigation icon open the drawer.
     */
    private fun configureActivityForMenuCommon(toolBarTitle: String) {
        findViewById<FrameLayout>(R.id.fragment_container).background =
            ContextCompat.getDrawable(this, android.R.color.white)


        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val layoutReadFeatures = toolbar.findViewById<RelativeLayout>(R.id.layout_read_features)
        layoutReadFeatures.visibility = View.GONE

        val textViewTitle = toolbar.findViewById<TextView>(R.id.text_view_title)
        textViewTitle.visibility = View.VISIBLE
        textViewTitle.text = toolBarTitle
        toolbar.setNavigationOnClickListener { openDrawer() }
        supportActionBar?.apply {
            setHomeAsUpIndicator(IconUtils.getToolbarIcon(this@MainActivity))
            setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun showToolBar() {
        findViewById<Toolbar>(R.id.toolbar).visibility = View.VISIBLE
    }

    private fun hideToolBar() {
        findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
    }

    private fun openDrawer() {
        findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START)
    }

    fun configureActivityForFavorite() {
        val favorite = getString(R.string.favorite)
        configureActivityForMenuCommon(favorite)
    }


    private fun configureNavigationView() {
        // A null tint list keeps the drawer icons in their own colours instead of tinting them.
        findViewById<NavigationView>(R.id.navigation_view).itemIconTintList = null
        findViewById<NavigationView>(R.id.navigation_view)
            .setNavigationItemSelectedListener { item ->
                if (item.itemId >= 0) {
                    menuViewModel.loadSubMenuItem(item.itemId)
                } else {
                    when (item.itemId) {
                        -1 -> showMenuFragment()
                        -2 -> showFavoriteFragment()
                        -3 -> menuViewModel.loadRandomReadItem()
                        -4 -> subscribe()
                        -5 -> rateApp()
                        -6 -> shareApp()
                        -7 -> openMoreApps()
                    }
                }
                // The drawer is closed whatever was picked, including the billing, rating, share
                // and more-apps actions.
                closeDrawer()
                //reset drawer scroll position to top
                val recyclerView =
                    findViewById<NavigationView>(R.id.navigation_view).getChildAt(0) as RecyclerView
                (recyclerView.layoutManager as LinearLayoutManager).scrollToPosition(0)
                // Returning true reports the item as handled.
                true

            }
        //fix status bar height
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT) {
            // Everywhere except KitKat, the drawer's top margin equals the status bar height. That
            // height is 0 when the system dimension cannot be found.
            val lp =
                findViewById<NavigationView>(R.id.navigation_view).layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = getStatusBarHeight()
        }
    }

    private fun showMenuFragment() {
        showFragment(MenuFragment::class.java)
    }

    private fun showFavoriteFragment() {
        showFragment(FavouriteFragment::class.java)
    }

    private fun donateProject() {
        firebaseAnalytics.logEvent("donate_project", Bundle())
        showAds()
    }

    /**
     * Returns true only when a loaded ad existed and show was called. The ad callbacks then clear
     * mInterstitialAd, so a second call before a reload returns false.
     */
    private fun showAds(): Boolean {
        return if (mInterstitialAd != null) {
            mInterstitialAd?.show(this)
            true
        } else {
            false
        }
    }

    /**
     * Logs the event before handing off to IntentUtils, so the event is recorded even if no app
     * handles the share.
     */
    private fun shareApp() {
        firebaseAnalytics.logEvent("share", Bundle())
        IntentUtils.shareApp(this)
    }

    private fun rateApp() {
        firebaseAnalytics.logEvent("rate_app", Bundle())
        IntentUtils.openAppInGooglePlay(this)
    }

    private fun openMoreApps() {
        firebaseAnalytics.logEvent("more_apps", Bundle())
        IntentUtils.openDeveloperInGooglePlay(this)
    }

    /**
     * Checks run in order: an open drawer is closed first. On the root MenuFragment, back toggles
     * the exit overlay instead of popping, so the menu is never removed this way. Any other screen
     * pops normally. For example, with Menu, SubMenu and ReadItem stacked, back pops ReadItem and
     * the listener restyles the toolbar for SubMenu.
     */
    override fun onBackPressed() {
        if (isDrawerOpen()) {
            closeDrawer()
            return
        }
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (fragment is MenuFragment) {
            if (isExitFragmentVisible()) {
                hideExitFragment()
            } else {
                showExitFragment()
            }
        } else {
            super.onBackPressed()
        }
    }

    private fun isDrawerOpen(): Boolean {
        return findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START)
    }

    private fun isExitFragmentVisible(): Boolean {
        return findViewById<FrameLayout>(R.id.exit_fragment_view).visibility == View.VISIBLE
    }

    private fun showExitFragment() {
        findViewById<FrameLayout>(R.id.exit_fragment_view).visibility = View.VISIBLE
    }

    private fun hideExitFragment() {
        findViewById<FrameLayout>(R.id.exit_fragment_view).visibility = View.GONE
    }

    /**
     * Animation choice: the previous fragment is only looked up when opening ReadItemFragment.
     * Opening it from another screen slides in from the right, while replacing one read item with
     * another fades. Other classes slide, except MenuFragment, which always fades. The very first
     * fragment, placed into an empty container, gets no animation.
     */
    private fun <T : Fragment> showFragment(clazz: Class<T>) {
        Log.d("my_tag", "showFragment: " + supportFragmentManager.backStackEntryCount)
        val isReadItemFragment = clazz == ReadItemFragment::class.java

        val previousFragment =
            if (isReadItemFragment)
                supportFragmentManager.findFragmentById(R.id.fragment_container)
            else null
        val isPreviousFragment = previousFragment != null
        val isReadItemPrevious = previousFragment is ReadItemFragment

        var isNewFragmentTrigger = if (isPreviousFragment) !isReadItemPrevious else true
        var isBackTrigger = isReadItemPrevious

        if (clazz == MenuFragment::class.java) {
            isNewFragmentTrigger = false
            isBackTrigger = true
        }
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            isNewFragmentTrigger = false
            isBackTrigger = false
        }
        // Popping any existing entry for this class keeps each fragment class at most once on the
        // back stack before the new entry is pushed.
        removeFromBackStack(clazz)
        val transaction = supportFragmentManager.beginTransaction()
        if (isNewFragmentTrigger) {
            transaction.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
        } else if (isBackTrigger) {
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
        }
        // The class simple name serves as both the fragment tag and the back stack entry name,
        // which is what removeFromBackStack matches on.
        transaction.replace(R.id.fragment_container, clazz, null, clazz.simpleName)
        transaction.addToBackStack(clazz.simpleName)
        transaction.commit()

        // Every screen change counts as one app action towards the interstitial threshold observed
        // in subscribeLiveData.
        menuViewModel.appAction()
    }

    /**
     * Scans from the bottom of the stack and pops the first matching entry plus everything above
     * it, synchronously. For example, [Menu, SubMenu, ReadItem] with SubMenuFragment leaves
     * [Menu]. The break is needed because popping shrinks the stack and shifts the indices.
     */
    private fun <T : Fragment> removeFromBackStack(clazz: Class<T>) {
        for (i in 0 until supportFragmentManager.backStackEntryCount) {
            if (clazz.simpleName == supportFragmentManager.getBackStackEntryAt(i).name) {
                supportFragmentManager.popBackStackImmediate(
                    supportFragmentManager.getBackStackEntryAt(i).id,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
                break
            }
        }
    }

    private fun <T : Fragment> removeFromBackStack2(clazz: Class<T>) {
        for (i in 0 until supportFragmentManager.backStackEntryCount) {
            if (clazz.simpleName == supportFragmentManager.getBackStackEntryAt(i).name) {
                supportFragmentManager.popBackStackImmediate(
                    supportFragmentManager.getBackStackEntryAt(i).id,
                    0
                )
                break
            }
        }
    }

    private fun closeDrawer() {
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
    }


    /**
     * Wires ViewModel state to navigation: menu data rebuilds the drawer, and selections open or
     * close screens. Favourite and night-mode changes update the toolbar icons.
     */
    private fun subscribeLiveData() {
        // Every new Menu emission rebuilds the drawer and resets navigation to a fresh menu
        // screen.
        menuViewModel.menuLiveData.observe(this) { showMenu(it) }
        // A cleared (null) selection pops SubMenuFragment and anything above it, such as an open
        // read item.
        menuViewModel.selectedSubMenuItemLiveData.observe(this) { subMenuItem ->
            if (subMenuItem != null) {
                showSubMenuFragment()
            } else {
                removeFromBackStack(SubMenuFragment::class.java)
            }
        }
        // Any emission opens the read item screen. The item itself is read later by the toolbar
        // code from the LiveData value.
        menuViewModel.selectedReadItemLiveData.observe(this) { readItem -> showReadItemFragment() }
        // The container is only recoloured when a read item is on top, because the other screens
        // always use white.
        userSettingsViewModel.nightModeOnLiveData.observe(this) { nightModeOn ->
            val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
            if (fragment != null) {
                if (fragment is ReadItemFragment) {
                    configureReadItemFragmentBackground()
                }
            }
            showNightMode(nightModeOn)
        }
        menuViewModel.favoriteReadItemsLiveData.observe(this) {
            favoriteReadItemIds -> checkAndShowFavorite(favoriteReadItemIds)
        }
        // The counter is reset only when an ad was actually shown. If none was ready, the count
        // stays at or above the threshold and the next action tries again.
        menuViewModel.actionsCountLiveData.observe(this) {
            Log.d("ads-tag", "subscribeLiveData: $it")
            if (it >= MenuViewModel.ADS_APP_ACTIONS) {
                if (showAds()) {
                    menuViewModel.actionAdShown()
                }
            }
        }
    }

    /**
     * The menu is cleared first so repeated emissions do not duplicate entries. Fixed entries get
     * ids -1 to -7 in groups 0 and 1. Sub-menu entries go in group 2, with their list index as id.
     */
    private fun showMenu(menu: Menu) {
        findViewById<NavigationView>(R.id.navigation_view).menu.clear()
        val navigationMenu = findViewById<NavigationView>(R.id.navigation_view).menu
        var id = -1
        navigationMenu.add(0, id, 0, "Главная")
            .setIcon(IconUtils.getMainScreenNavigationIcon(this))
        id--
        navigationMenu.add(0, id, 0, getString(R.string.favorite))
            .setIcon(IconUtils.getFavouriteNavigationIcon(this))
        id--
        navigationMenu.add(0, id, 0, getString(R.string.random_read_item))
            .setIcon(IconUtils.getRandomReadItemNavigationIcon(this))
        id--
        navigationMenu.add(1, id, 0, "Убрать рекламу")
            .setIcon(IconUtils.getSubsribeNavigationIcon(this))
        id--
        navigationMenu.add(1, id, 0, "Поставить 5 звёзд")
            .setIcon(IconUtils.getStarAppNavigationIcon(this))
        id--
        navigationMenu.add(1, id, 0, "Поделиться приложением")
            .setIcon(IconUtils.getShareNavigationIcon(this))
        id--
        navigationMenu.add(1, id, 0, "Другие приложения автора")
            .setIcon(IconUtils.getMoreAppsNavigationIcon(this))
        for (subMenuItem in menu.subMenuItems) {
            findViewById<NavigationView>(R.id.navigation_view).menu.add(
                2,
                menu.subMenuItems.indexOf(subMenuItem),
                0,
                subMenuItem.title
            )
                .setIcon(IconUtils.getSubMenuItemNavigationIcon(this))
        }
        // Empties the back stack before showing the menu, so the menu becomes the root screen
        // again.
        clearBackStack()
        showMenuFragment()
    }

    /**
     * popBackStack with a null name and the inclusive flag queues a pop of every entry, rather
     * than executing it immediately.
     */
    private fun clearBackStack() {
        supportFragmentManager.popBackStack(
            null, FragmentManager
                .POP_BACK_STACK_INCLUSIVE
        )
    }

    private fun showSubMenuFragment() {
        showFragment(SubMenuFragment::class.java)
    }

    private fun showReadItemFragment() {
        showFragment(ReadItemFragment::class.java)
    }

    /**
     * Uses the currently selected sub-menu item's title. With no selection, the toolbar is left as
     * it was.
     */
    fun configureActivityForSubMenu() {
        val selectedSubMenuItem = menuViewModel.selectedSubMenuItemLiveData.value
        if (selectedSubMenuItem != null) {
            configureActivityForMenuCommon(selectedSubMenuItem.title)
        }
    }

    /**
     * Switches the toolbar to read mode: feature icons are shown and the title hidden, and the
     * favourite icon is synced with the current favourites. The navigation icon becomes a back
     * arrow routed through onBackPressed, so it follows the same back rules.
     */
    fun configureActivityForReadItem() {
        configureReadItemFragmentBackground()
        findViewById<Toolbar>(R.id.toolbar)
            .findViewById<RelativeLayout>(R.id.layout_read_features).visibility = View.VISIBLE
        findViewById<Toolbar>(R.id.toolbar).findViewById<TextView>(R.id.text_view_title).visibility =
            View.GONE
        val favoriteIds = menuViewModel.favoriteReadItemsLiveData.value
        if (favoriteIds != null) {
            checkAndShowFavorite(favoriteIds)
        }
        supportActionBar?.apply {
            setHomeAsUpIndicator(IconUtils.getToolbarBackIcon(this@MainActivity))
            setDisplayHomeAsUpEnabled(true)
        }
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Black in night mode, white otherwise. A null value, meaning night mode has not been loaded
     * yet, leaves the background untouched.
     */
    private fun configureReadItemFragmentBackground() {
        val nightModeOn = userSettingsViewModel.nightModeOnLiveData.value
        if (nightModeOn != null) {
            if (nightModeOn) {
                findViewById<FrameLayout>(R.id.fragment_container).background =
                    ContextCompat.getDrawable(this, android.R.color.black)
            } else {
                findViewById<FrameLayout>(R.id.fragment_container).background =
                    ContextCompat.getDrawable(this, android.R.color.white)
            }
        }
    }

    /**
     * Turns the favourite icon on when the selected read item's id is in the list. Nothing changes
     * when no item is selected.
     */
    private fun checkAndShowFavorite(favoriteIds: List<Long>) {
        val readItem = menuViewModel.selectedReadItemLiveData.value
        if (readItem != null) {
            showFavorite(favoriteIds.contains(readItem.id))
        }
    }

    private fun showFavorite(flag: Boolean) {
        if (flag) {
            findViewById<ImageView>(R.id.image_view_favorite).setImageDrawable(
                IconUtils.getToolbarFavoriteOnIcon(
                    this
                )
            )
        } else {
            findViewById<ImageView>(R.id.image_view_favorite).setImageDrawable(
                IconUtils.getToolbarFavoriteOffIcon(
                    this
                )
            )
        }
    }

    private fun showNightMode(flag: Boolean) {
        if (flag) {
            findViewById<ImageView>(R.id.image_view_night_mode).setImageDrawable(
                IconUtils.getToolbarNightModeOnIcon(
                    this
                )
            )
        } else {
            findViewById<ImageView>(R.id.image_view_night_mode).setImageDrawable(
                IconUtils.getToolbarNightModeOffIcon(
                    this
                )
            )
        }
    }

    /**
     * Looks up the platform dimension by name. The resource id is 0 when it does not exist, and 0
     * is then returned.
     */
    private fun getStatusBarHeight(): Int {
        var result = 0
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * Only one interstitial is held at a time. After it is dismissed or fails to show, the
     * reference is cleared and a new one is loaded, which re-checks AdsUtils.adsEnabled. When an
     * ad is shown, the reference is only cleared and the reload waits for dismissal. A failed load
     * is not retried here.
     */
    private fun configureAds() {
        if (AdsUtils.adsEnabled(this)) {
            InterstitialAd.load(
                this,
                getString(R.string.admob_inter_id),
                AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        mInterstitialAd = interstitialAd
                        mInterstitialAd?.fullScreenContentCallback =
                            object : FullScreenContentCallback() {
                                override fun onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent()
                                    mInterstitialAd = null
                                    configureAds()
                                }

                                override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                                    super.onAdFailedToShowFullScreenContent(p0)
                                    mInterstitialAd = null
                                    configureAds()
                                }

                                override fun onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent()
                                    mInterstitialAd = null
                                }
                            }
                    }

                    override fun onAdFailedToLoad(ad: LoadAdError) {
                        mInterstitialAd = null
                    }
                })

        }
    }

    /**
     * Purchase results from any billing flow arrive at purchasesUpdateListener. After a successful
     * connection, the subscription product details are fetched so subscribe() can start a flow.
     */
    private fun configureBilling() {
        billingClient = BillingClient
            .newBuilder(this)
            .setListener(purchasesUpdateListener)
            .enablePendingPurchases()
            .build()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails()
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })

    }

    /**
     * The flag is true only for an OK result with at least one PURCHASED purchase, so pending
     * purchases store false. Every callback overwrites the stored value, whatever its response
     * code.
     */
    private val purchasesUpdateListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            val subscribed = billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
                    purchases != null &&
                    purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            getSharedPreferences("prefs", MODE_PRIVATE)
                .edit()
                .putBoolean(PREFS_KEY_SUBSCRIBTION, subscribed)
                .apply()
        }

    /**
     * Asks for one subscription product, whose id comes from R.string.subscribtion, and keeps the
     * first result. A null or empty list leaves skuDetails unchanged.
     */
    fun querySkuDetails() {
        val skuList: MutableList<String> = ArrayList()
        skuList.add(getString(R.string.subscribtion))
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        billingClient.querySkuDetailsAsync(
            params.build()
        ) { billingResult: BillingResult, skuDetailsList: List<SkuDetails>? ->
            if (skuDetailsList != null && skuDetailsList.size > 0) {
                skuDetails = skuDetailsList[0]
            }
        }
    }

    /**
     * Starts the purchase flow only once product details are cached. The outcome is delivered to
     * purchasesUpdateListener, not returned here.
     */
    private fun subscribe() {
        if (skuDetails != null) {
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails!!)
                .build()
            val responseCode = billingClient.launchBillingFlow(this, billingFlowParams).responseCode
        }

    }

    private fun configureAnalytics() {
        firebaseAnalytics = Firebase.analytics

    }

    /**
     * The rating library counts launches and, going by its builder settings, prompts through
     * Google in-app review after five launches and again after ten more. Any exception is caught
     * and printed so onCreate still completes.
     */
    private fun tickRatingDialog() {
        try {
            AppRating.Builder(this)
                .useGoogleInAppReview()
                .setGoogleInAppReviewCompleteListener {
                    firebaseAnalytics.logEvent("in_app_review_complete", Bundle())
                }
                .setMinimumLaunchTimes(5)
                .setMinimumLaunchTimesToShowAgain(10)
                .showIfMeetsConditions()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Identifies the clicked icon by comparing it with each toolbar ImageView. Night-mode and
     * text-size clicks post a new event object into menuSelectedEventsLiveData for observers to
     * act on, so repeated clicks each emit a new value. Sharing needs a selected read item.
     */
    private val toolbarReadFeaturesClickListener = View.OnClickListener { v ->
        if (v != null) {
            when (v) {
                findViewById<ImageView>(R.id.image_view_share) -> {
                    val readItem = menuViewModel.selectedReadItemLiveData.value
                    if (readItem != null) {
                        firebaseAnalytics.logEvent("share_read_item", Bundle())
                        IntentUtils.shareReadItem(this, readItem)
                    }
                }
                findViewById<ImageView>(R.id.image_view_night_mode) -> {
                    firebaseAnalytics.logEvent("night_mode", Bundle())
                    userSettingsViewModel.menuSelectedEventsLiveData.value =
                        ToolbarItemSelectionEvent.ChangeNightModeEvent()
                }
                findViewById<ImageView>(R.id.image_view_text_size) -> {
                    userSettingsViewModel.menuSelectedEventsLiveData.value =
                        ToolbarItemSelectionEvent.ChangeTextSizeEvent()
                }
                // The toggle's result reaches the icon through the favoriteReadItemsLiveData
                // observer. The snackbar is shown on every click, whatever the toggle result.
                findViewById<ImageView>(R.id.image_view_favorite) -> {
                    firebaseAnalytics.logEvent("faw_item", Bundle())
                    menuViewModel.toggleFavoriteItem()
                    val snackbar = Snackbar
                        .make(
                            findViewById<FrameLayout>(R.id.fragment_container),
                            "Готово",
                            Snackbar.LENGTH_SHORT
                        )
                    snackbar.show()
                }
                findViewById<ImageView>(R.id.image_view_random_item) -> {
                    firebaseAnalytics.logEvent("random_item", Bundle())
                    menuViewModel.loadRandomReadItem()
                }
            }
        }
    }
}
