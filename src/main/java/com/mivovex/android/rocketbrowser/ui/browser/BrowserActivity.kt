package com.mivovex.android.rocketbrowser.ui.browser

import android.content.Intent
import android.os.Bundle
import browser.BrowserDelegate
import com.mivovex.android.rocketbrowser.databinding.ActivityBrowserBinding
import com.mivovex.android.rocketbrowser.ui.BaseActivity

/** The browser: its tabs, a URL opened from elsewhere in a tab of its own. */
class BrowserActivity : BaseActivity(), BrowserDelegate {
    lateinit var binding: ActivityBrowserBinding
    val tabManager = TabManager(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        tabManager.openTab(viewedUrl(intent))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (intent.action == Intent.ACTION_VIEW) tabManager.openTab(viewedUrl(intent))
        if (intent.action == "RBSearch") search(intent.getStringExtra("query").orEmpty())
    }

    /** An empty query opens the search screen; a word or URL loads in the current tab. */
    private fun search(query: String) {
        if (query.isEmpty()) startActivity(Intent(this, SearchActivity::class.java))
        else (tabManager.currentTab() as? BrowserFragment)?.loadUrl(query)
    }

    private fun viewedUrl(intent: Intent) = if (intent.action == Intent.ACTION_VIEW) intent.dataString.orEmpty() else ""
}
