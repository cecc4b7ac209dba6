package com.mivovex.android.rocketbrowser.ui.browser

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.Patterns
import android.webkit.URLUtil
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.browser.actions.ViewModelInitializer
import app.history.repository.HistoryRepository
import app.user.repository.UserRepository
import browser.BrowserDelegate
import browser.PreviewTabItemCallback
import browser.Tab
import controller.TabController
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.mivovex.android.rocketbrowser.databinding.ActivityBrowserBinding
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import com.mivovex.android.rocketbrowser.dialog.MessageConfirmDialog
import com.mivovex.android.rocketbrowser.ui.InterstitialAdViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.ShortCutEntryViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.home.ExplorerMainActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/** The browser: its tabs, a URL opened from elsewhere in a tab of its own. */
class BrowserActivity : BaseActivity(), BrowserDelegate, PreviewTabItemCallback, TabController {
    lateinit var binding: ActivityBrowserBinding
    val tabManager = TabManager(this)
    val browserTabViewModel by lazy { ViewModelInitializer(this, null, 0)() as BrowserTabViewModel }
    val browserViewModel by lazy { ViewModelInitializer(this, null, 1)() as BrowserViewModel }
    val shortCutEntryViewModel by lazy { ViewModelInitializer(this, null, 2)() as ShortCutEntryViewModel }
    val interstitialAdViewModel by lazy { ViewModelInitializer(this, null, 3)() as InterstitialAdViewModel }
    val tabViewModel: TabViewModel by viewModel()

    /** The logged-in user, null when logged out. */
    val userInfo get() = get<UserRepository>().userInfo.value
    var isPageLoaded = false

    /** The all-files-access settings; coming back with access opens the file manager. */
    val manageStorageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (hasStorageAccess()) startActivity(Intent(this, ExplorerMainActivity::class.java))
        else showToast("需要开启管理所有文件权限，才能更好的使用文件管理")
    }
    var pageTitle = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        tabManager.openTab(viewedUrl(intent))
        // Its init brings the home grid's stored entries in line with the backend's.
        shortCutEntryViewModel
        lifecycleScope.launch { browserViewModel.closeAllRequests.collect { tabManager.closeAll() } }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (intent.action == Intent.ACTION_VIEW) tabManager.openTab(viewedUrl(intent))
        if (intent.action == "RBSearch") search(intent)
    }

    override fun onTabClick(tab: Tab) {
        tabManager.select(tab.index)
        supportFragmentManager.popBackStack()
    }

    override fun onTabClose(tab: Tab) = tabManager.close(tab.index)

    override fun togglePrivateTab() {
        tabViewModel.isPrivate.value = !tabViewModel.isPrivate.value
    }

    override fun openNewTab() {
        tabManager.openTab("")
        supportFragmentManager.popBackStack()
    }

    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) return supportFragmentManager.popBackStack()
        (tabManager.currentTab() as BrowserFragment?)?.handleBack()
    }

    override fun onPageStarted(url: String) {
        isPageLoaded = false
    }

    /** A finished page is recorded in the history. */
    override fun onPageFinished(url: String, title: String) {
        isPageLoaded = true
        pageTitle = title
        lifecycleScope.launch { get<HistoryRepository>().add(url, title) }
        tabManager.publish()
    }

    /** An empty query opens the search screen; a word or URL loads in the current tab, or a new one. */
    private fun search(intent: Intent) {
        val query = intent.getStringExtra("query").orEmpty()
        when {
            query.isEmpty() -> startActivity(Intent(this, SearchActivity::class.java))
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

    private fun viewedUrl(intent: Intent) = if (intent.action == Intent.ACTION_VIEW) intent.dataString?.let(::urlOf).orEmpty() else ""

    companion object {
        /** Opens the file manager, asking first for all-files access when it is missing. */
        fun openExplorer(activity: BrowserActivity) {
            if (hasStorageAccess()) return activity.startActivity(Intent(activity, ExplorerMainActivity::class.java))
            MessageConfirmDialog(activity) {
                val settings = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.fromParts("package", activity.packageName, null))
                activity.manageStorageLauncher.launch(settings)
            }.apply {
                title = "文件管理"
                message = "需要开启管理所有文件权限，才能更好的使用文件管理"
            }.showDialog()
        }

        private fun hasStorageAccess() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())

        private val searchEngines = listOf("https://www.baidu.com/s?wd=%s", "https://www.sogou.com/web?query=%s", "https://cn.bing.com/search?q=%s")
    }
}
