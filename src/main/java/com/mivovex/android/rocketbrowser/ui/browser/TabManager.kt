package com.mivovex.android.rocketbrowser.ui.browser

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import browser.Tab

/**
 * The browser's tabs: a BrowserFragment each, of which one shows. BrowserViewModel keeps their
 * count and the shown one, and lists them for the tab preview.
 */
class TabManager(private val activity: BrowserActivity) {
    private val tabs = mutableListOf<BrowserFragment>()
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
        activity.browserViewModel.openTab(tabs.lastIndex)
        publish()
    }

    /** Takes in the tabs the fragment manager restored when the activity was recreated. */
    fun restore() {
        tabs += activity.supportFragmentManager.fragments.filterIsInstance<BrowserFragment>()
        current = tabs.firstOrNull { !it.isHidden }
        publish()
    }

    /** Shows the tab at index. */
    fun select(index: Int) {
        val tab = tabs.getOrNull(index) ?: return
        activity.supportFragmentManager.beginTransaction().apply {
            current?.let(::hide)
            show(tab)
        }.commitNow()
        current = tab
        activity.browserViewModel.openTab(index)
        publish()
    }

    /** Closes the tab at index; closing the last one leaves a new home tab. */
    fun close(index: Int) {
        val tab = tabs.getOrNull(index) ?: return
        activity.supportFragmentManager.beginTransaction().remove(tab).commitNow()
        tabs.removeAt(index)
        current = null
        if (tabs.isEmpty()) return openTab("")
        activity.browserViewModel.closeTab(index)
        select(activity.browserViewModel.getSelectedTabIndex())
    }

    fun closeAll() = repeat(tabs.size) { close(tabs.lastIndex) }

    /** Hands the open tabs, with their titles and pictures, to the tab preview. */
    fun publish() {
        activity.browserViewModel.previewTabList.value = tabs.mapIndexed { index, tab -> Tab(index, tab.pageTitle, tab.previewBitmap) }
    }
}
