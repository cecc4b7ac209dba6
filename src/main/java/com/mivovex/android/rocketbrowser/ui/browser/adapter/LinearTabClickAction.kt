package com.mivovex.android.rocketbrowser.ui.browser.adapter

import android.view.View
import browser.PreviewTabItemCallback
import browser.Tab

class LinearTabClickAction(
    val callback: PreviewTabItemCallback,
    val tab: Tab,
    val holder: TabPreviewAdapter.LinearTabItemViewHolder
) : (View) -> Unit {
    /**
     * Opens the tab given at construction, not the holder's current one.
     */
    override fun invoke(view: View) {
        with(callback) {
            onTabClick(tab)
        }
    }
}
