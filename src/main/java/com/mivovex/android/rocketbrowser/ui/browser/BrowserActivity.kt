package com.mivovex.android.rocketbrowser.ui.browser

import android.content.Intent
import app.user.repository.UserRepository
import org.koin.android.ext.android.get
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.webkit.URLUtil
import androidx.lifecycle.lifecycleScope
import app.browser.actions.ViewModelInitializer
import app.history.repository.HistoryRepository
import browser.BrowserDelegate
import com.mivovex.android.rocketbrowser.databinding.ActivityBrowserBinding
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import com.mivovex.android.rocketbrowser.ui.InterstitialAdViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.ShortCutEntryViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/** The browser: its tabs, a URL opened from elsewhere in a tab of its own. */
class BrowserActivity : BaseActivity(), BrowserDelegate {
    lateinit var binding: ActivityBrowserBinding
    val tabManager = TabManager(this)
    val browserTabViewModel by lazy { ViewModelInitializer(this, null, 0)() as BrowserTabViewModel }
    val browserViewModel by lazy { ViewModelInitializer(this, null, 1)() as BrowserViewModel }
    val shortCutEntryViewModel by lazy { ViewModelInitializer(this, null, 2)() as ShortCutEntryViewModel }
    val interstitialAdViewModel by lazy { ViewModelInitializer(this, null, 3)() as InterstitialAdViewModel }

    /** The logged-in user, null when logged out. */
    val userInfo get() = get<UserRepository>().userInfo.value
    var isPageLoaded = false
    var pageTitle = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        tabManager.openTab(viewedUrl(intent))
        // Its init brings the home grid's stored entries in line with the backend's.
        shortCutEntryViewModel
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (intent.action == Intent.ACTION_VIEW) tabManager.openTab(viewedUrl(intent))
        if (intent.action == "RBSearch") search(intent)
    }

    override fun onBackPressed() {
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
        private val searchEngines = listOf("https://www.baidu.com/s?wd=%s", "https://www.sogou.com/web?query=%s", "https://cn.bing.com/search?q=%s")
    }
}
