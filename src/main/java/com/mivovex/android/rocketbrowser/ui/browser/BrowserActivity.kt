/*
 * Runs the browser screen. TabManager owns the tab fragments, and each bottom-bar button goes to
 * BrowserActionHandler by its position. Four view models are built lazily through
 * ViewModelInitializer, kinds 0 to 3. Their flows, collected in the lifecycle scope, close all
 * tabs, set the night mode and ask for interstitials. New intents open a viewed URL in a new tab
 * or run a search, onMenuItemClick routes menu taps by item id, and page callbacks keep
 * isPageLoaded and pageTitle for sharing while recording history outside privacy mode.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Patterns
import android.webkit.URLUtil
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import app.browser.actions.BitmapCallbackHandler
import app.browser.actions.BrowserActionHandler
import app.browser.actions.DialogActionHandler
import app.browser.actions.ViewModelInitializer
import app.dialog.ui.CheckboxSheetBuilder
import app.dialog.ui.MenuItemData
import app.dialog.ui.MenuItemListener
import app.dialog.ui.UserAgentDialog
import app.history.repository.HistoryRepository
import app.user.repository.UserRepository
import browser.BrowserDelegate
import browser.PreviewTabItemCallback
import browser.Tab
import com.csks.kbrowser.R
import common.MenuItemSelectListener
import controller.TabController
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.mivovex.android.rocketbrowser.databinding.ActivityBrowserBinding
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import com.mivovex.android.rocketbrowser.dialog.FontSizeBottomSheet
import com.mivovex.android.rocketbrowser.dialog.MenuBottomSheet
import com.mivovex.android.rocketbrowser.dialog.MessageConfirmDialog
import com.mivovex.android.rocketbrowser.ui.NavigationDrawerViewModel
import com.jallenia.ad.SQAdBridge
import com.jallenia.ad.SQAdManager
import com.jallenia.ad.insert.LocalInsertAdActivity
import com.mivovex.android.rocketbrowser.ui.favorites.FavoritesActivity
import com.mivovex.android.rocketbrowser.utils.onClick
import data.UserAgentRepositoryImpl
import app.useragent.UserAgentSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import com.mivovex.android.rocketbrowser.ui.InterstitialAdViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.ShortCutEntryViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.home.ExplorerMainActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/** The browser: its tabs, a URL opened from elsewhere in a tab of its own. */
class BrowserActivity : BaseActivity(), BrowserDelegate, PreviewTabItemCallback, TabController, MenuItemListener, MenuItemSelectListener {
    lateinit var binding: ActivityBrowserBinding
    /**
     * Made together with the activity, so it exists before onCreate, which then opens or restores
     * tabs through it.
     */
    val tabManager = TabManager(this)
    /**
     * Lazy, so each view model is made on first use. The kind, 0 to 3, picks what
     * ViewModelInitializer returns, and the cast throws if a kind and its declared type do not
     * match.
     */
    val browserTabViewModel by lazy { ViewModelInitializer(this, null, 0)() as BrowserTabViewModel }
    val browserViewModel by lazy { ViewModelInitializer(this, null, 1)() as BrowserViewModel }
    val shortCutEntryViewModel by lazy { ViewModelInitializer(this, null, 2)() as ShortCutEntryViewModel }
    /**
     * First built when onCreate starts collecting its flow, so later requests from search reach a
     * flow that is already being watched.
     */
    val interstitialAdViewModel by lazy { ViewModelInitializer(this, null, 3)() as InterstitialAdViewModel }
    /**
     * Koin's viewModel delegate resolves this view model by type from the container, unlike the
     * four built by kind above.
     */
    val tabViewModel: TabViewModel by viewModel()
    val navigationDrawerViewModel: NavigationDrawerViewModel by viewModel()
    /**
     * lateinit and not set in this class, so reading it before some other code assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var menuBottomSheet: MenuBottomSheet

    /** The logged-in user, null when logged out. */
    val userInfo get() = get<UserRepository>().userInfo.value
    /**
     * False from onPageStarted until onPageFinished; sharing in onMenuItemSelected does nothing
     * while it is false.
     */
    var isPageLoaded = false

    /** Whether the shown page is in the favourites. */
    val isCollected get() = (tabManager.currentTab() as BrowserFragment?)?.binding?.btnCollect?.isSelected == true

    /** The all-files-access settings; coming back with access opens the file manager. */
    val manageStorageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { DialogActionHandler(this, 3)() }
    /**
     * The title of the last finished page, put before the URL in shared text.
     */
    var pageTitle = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before anything below reads its views.
        binding = ActivityBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Read once, at creation. The menu's lock item later changes both the stored setting and
        // the orientation.
        if (browserViewModel.isLockPortrait()) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Positions map to handler kinds 1 to 6 in this order: back, forward, menu, windows, home,
        // ad block. Kind 0 is used by showTabPreview, and kinds 8 and 12 by the font and user
        // agent dialogs, so reordering this list changes what each button does.
        listOf(binding.btnBack, binding.btnForward, binding.btnMenu, binding.btnWindows, binding.btnHome, binding.btnAdBlock)
            .forEachIndexed { index, button -> button.onClick(BrowserActionHandler(this, index + 1)) }
        // Recreated (as for a new night mode), the restored tabs stay; else the intent's page opens.
        if (savedInstanceState == null) tabManager.openTab(viewedUrl(intent)) else tabManager.restore()
        // Its init brings the home grid's stored entries in line with the backend's.
        shortCutEntryViewModel
        // Each value from closeAllRequests closes all tabs; collecting lasts as long as the
        // lifecycle scope.
        lifecycleScope.launch { browserViewModel.closeAllRequests.collect { tabManager.closeAll() } }
        // The stored dark mode: 1 dark, 2 as the system, else light.
        lifecycleScope.launch {
            browserViewModel.themeFlowState.collect {
                // AppCompat recreates started activities when the default night mode changes; that
                // recreation is the case where onCreate restores tabs instead of opening one.
                AppCompatDelegate.setDefaultNightMode(
                    when (it) {
                        1 -> AppCompatDelegate.MODE_NIGHT_YES
                        2 -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                        else -> AppCompatDelegate.MODE_NIGHT_NO
                    }
                )
            }
        }
        lifecycleScope.launch {
            // A StateFlow emits only changed values, so resetting it to false after each value is
            // what lets the next true come through.
            interstitialAdViewModel.isInsertedAdMutableFlow.collect {
                if (it) showInterstitial()
                // Asked for once: with no ad to show, a later action asks again.
                interstitialAdViewModel.isInsertedAdMutableFlow.value = false
            }
        }
    }

    /** Back from the background, an interstitial shows. */
    override fun onResume() {
        super.onResume()
        if (SQAdManager.isFromBack) showInterstitial()
    }

    /** The local interstitial, when the ad backend has one; its showing and closing go to the interstitial and drawer view models. */
    private fun showInterstitial() {
        // The close callback, kind 7, is set before the ad starts, so it is in place whenever the
        // ad closes.
        LocalInsertAdActivity.onAdClose = DialogActionHandler(this, 7)
        // Kind 6 runs only when startInterstitial returns true, that is, when an ad was started.
        if (SQAdBridge(this).startInterstitial(this)) DialogActionHandler(this, 6)()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls see this intent instead of the one that first
        // launched the activity.
        setIntent(intent)
        // A viewed URL always gets a new tab. Intents with other actions, such as a plain launch,
        // match neither check and do nothing.
        if (intent.action == Intent.ACTION_VIEW) tabManager.openTab(viewedUrl(intent))
        // search reads the query and its flags from this intent's extras.
        if (intent.action == "RBSearch") search(intent)
    }

    override fun onTabClick(tab: Tab) {
        // The tab is chosen by index, then the top back-stack entry is popped; popBackStack is
        // asynchronous, so the pop happens after this returns.
        tabManager.select(tab.index)
        supportFragmentManager.popBackStack()
    }

    override fun onTabClose(tab: Tab) = tabManager.close(tab.index)

    override fun togglePrivateTab() {
        // The new value is computed from the current one, so two calls in a row cancel out.
        tabViewModel.isPrivate.value = !tabViewModel.isPrivate.value
    }

    override fun openNewTab() {
        // An empty URL opens a blank tab; with an empty back stack the pop does nothing.
        tabManager.openTab("")
        supportFragmentManager.popBackStack()
    }

    override fun onBackPressed() {
        // A back-stack entry is popped first. Only with an empty stack does the current page get
        // the back press, and with no current tab nothing happens. super.onBackPressed is never
        // called, so the activity does not finish from here.
        if (supportFragmentManager.backStackEntryCount > 0) return supportFragmentManager.popBackStack()
        (tabManager.currentTab() as BrowserFragment?)?.handleBack()
    }

    override fun onPageStarted(url: String) {
        isPageLoaded = false
    }

    /** A finished page is recorded in the history, unless in privacy mode. */
    override fun onPageFinished(url: String, title: String) {
        // The flag and title are set before the history write, which runs in a coroutine and may
        // finish later.
        isPageLoaded = true
        pageTitle = title
        // The suspending add runs in the lifecycle scope, so it does not block this callback, and
        // it is cancelled if the activity is destroyed first.
        if (!browserViewModel.isPrivacyMode()) lifecycleScope.launch { get<HistoryRepository>().add(url, title) }
        tabManager.publish()
    }

    /** Captures the shown tab's picture, then shows the tab preview. */
    fun showTabPreview() {
        // With no current tab nothing is captured or published.
        val fragment = tabManager.currentTab() as BrowserFragment? ?: return
        val view = fragment.requireView()
        // A view not yet laid out has a width or height of 0, which createBitmap rejects. Each
        // side is therefore at least 1, so a 0 by 0 view gives a 1 by 1 bitmap.
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        // Drawing into a Canvas that wraps the bitmap renders the view as it looks now.
        view.draw(Canvas(bitmap))
        // The picture goes to BitmapCallbackHandler together with the fragment and a
        // BrowserActionHandler of kind 0.
        BitmapCallbackHandler(fragment, BrowserActionHandler(this, 0), 0)(bitmap)
        tabManager.publish()
    }

    override fun onMenuItemClick(dialog: MenuBottomSheet, item: MenuItemData, checked: Boolean) {
        // Toggle items leave the sheet open; every other item closes it before its action runs.
        if (!item.toggle) dialog.dismiss()
        val page = tabManager.currentTab() as BrowserFragment?
        when (item.id) {
            R.id.menu_id_favorites -> FavoritesActivity.start(0, this)
            R.id.menu_id_history -> FavoritesActivity.start(1, this)
            // Flips between 1 (dark) and 0. A stored 2, follow the system, is not 1, so it also
            // becomes 1.
            R.id.menu_id_dark_mode -> browserViewModel.setDarkMode(if (browserViewModel.darkMode() == 1) 0 else 1)
            R.id.menu_id_collect -> page?.binding?.btnCollect?.performClick()
            R.id.menu_id_explorer -> ad.AdManager.show(1, this, DialogActionHandler(this, 1), null)
            // runBlocking waits on the main thread for the stored mode. Any nonzero value is
            // switched off to 0, and 0 is switched on to 1.
            R.id.menu_id_no_image -> browserViewModel.updateNoImageMode(if (runBlocking { browserViewModel.getNoImageMode() } != 0) 0 else 1)
            // Takes the toggle's new checked state rather than flipping the stored value.
            R.id.menu_id_privacy_mode -> browserViewModel.setPrivacyMode(checked)
            // The seek bar starts at the current textZoom. Setting it fires the listener, so the
            // onChange handler, kind 8, runs with that value before the sheet shows, unless the
            // progress was already equal.
            R.id.menu_id_font -> FontSizeBottomSheet(this, BrowserActionHandler(this, 8)).apply {
                binding.seekBar.progress = browserViewModel.webViewConfig.value.textZoom
            }.show()
            R.id.menu_id_lock_portrait -> {
                browserViewModel.setLockPortrait(checked)
                // UNSPECIFIED gives the choice of orientation back to the system.
                requestedOrientation = if (checked) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
            R.id.menu_id_windows -> showTabPreview()
            R.id.menu_id_clear_cache -> CheckboxSheetBuilder.showClearData(this)
            // runBlocking on IO holds the main thread until the defaults are added and the first
            // list of user agents is read. The dialog then gets that list, and kind 12 handles the
            // choice.
            R.id.menu_id_ua_setting -> UserAgentDialog.create(this, runBlocking(Dispatchers.IO) {
                get<UserAgentRepositoryImpl>().addDefaults()
                get<UserAgentSettings>().userAgentsFlow().first()
            }, BrowserActionHandler(this, 12)).show()
            R.id.menu_id_exit -> finish()
            R.id.menu_id_refresh -> page?.reloadPage()
        }
    }

    /** The menu's share button shares the shown page. */
    override fun onMenuItemSelected(id: Int) {
        // Shares only a finished page in a tab whose WebView exists, so webView is not read before
        // it is set up; the id argument is not checked.
        val page = tabManager.currentTab() as BrowserFragment?
        if (!isPageLoaded || page?.isWebViewInitialized != true) return
        val text = "$pageTitle ${page.webView.url}"
        // A null chooser title lets the system use its default.
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
    }

    /** An empty query opens the search screen; a word or URL loads in the current tab, or a new one. */
    private fun search(intent: Intent) {
        // A missing query becomes empty, which opens the search screen.
        val query = intent.getStringExtra("query").orEmpty()
        // The ad request comes before the query is handled, whether or not the query is empty.
        if (intent.getBooleanExtra("RBRequestLoadAd", false)) interstitialAdViewModel.onAction(true)
        when {
            query.isEmpty() -> startActivity(Intent(this, SearchActivity::class.java))
            // RBOpenUrlInNewTab picks a new tab. Otherwise the current tab loads the URL with
            // RBClearHistory passed on, and if there is no browser tab, nothing loads.
            intent.getBooleanExtra("RBOpenUrlInNewTab", false) -> tabManager.openTab(urlOf(query))
            else -> (tabManager.currentTab() as? BrowserFragment)?.loadUrl(urlOf(query), intent.getBooleanExtra("RBClearHistory", false))
        }
    }

    /** A URL as it is (a bare host gets https://); other text through the stored search engine. */
    private fun urlOf(query: String): String = when {
        URLUtil.isValidUrl(query) -> query
        Patterns.WEB_URL.matcher(query).matches() -> "https://$query"
        else -> searchEngines.getOrElse(browserViewModel.searchEngine.value as Int) { searchEngines[0] }.format(Uri.encode(query))
    }

    /**
     * Only ACTION_VIEW intents give a URL, passed through urlOf. Other intents, or a missing data
     * string, give an empty string, which opens a blank tab.
     */
    private fun viewedUrl(intent: Intent) = if (intent.action == Intent.ACTION_VIEW) intent.dataString?.let(::urlOf).orEmpty() else ""

    /**
     * Shared helpers that need no instance state beyond the activity passed in. searchEngines is
     * one list for every instance.
     */
    companion object {
        /** Opens the file manager, asking first for all-files access when it is missing. */
        fun openExplorer(activity: BrowserActivity) {
            // With access, the file manager opens at once. Below Android 11 hasStorageAccess is
            // always false, so the dialog shows there, and its confirm runs DialogActionHandler
            // kind 4.
            if (hasStorageAccess()) return activity.startActivity(Intent(activity, ExplorerMainActivity::class.java))
            MessageConfirmDialog(activity, DialogActionHandler(activity, 4)).apply {
                title = "文件管理"
                message = "需要开启管理所有文件权限，才能更好的使用文件管理"
            }.showDialog()
        }

        /** All-files access, checked on the primary storage (Robolectric gives the no-argument form no storage list). */
        fun hasStorageAccess() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())

        /**
         * Each template takes the encoded query at %s, so "a b" is sent as a%20b. The stored
         * engine value indexes this list, and an index out of range, say 5, falls back to the
         * first entry.
         */
        private val searchEngines = listOf("https://www.baidu.com/s?wd=%s", "https://www.sogou.com/web?query=%s", "https://cn.bing.com/search?q=%s")
    }
}
