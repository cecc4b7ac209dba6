package com.mivovex.android.rocketbrowser.ui.browser

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/** The browser's tabs: a BrowserFragment each, of which one shows. */
class TabManager(private val activity: BrowserActivity) {
    private val tabs = mutableListOf<Fragment>()
    private var current: Fragment? = null

    fun currentTab(): Fragment? = current

    /** Opens a tab on the URL (blank for the home page) and shows it. */
    fun openTab(url: String) {
        val tab = BrowserFragment().apply { arguments = bundleOf("mUrl" to url) }
        activity.supportFragmentManager.beginTransaction().apply {
            current?.let(::hide)
            add(activity.binding.fragmentContainer.id, tab)
        }.commitNow()
        tabs += tab
        current = tab
    }
}
