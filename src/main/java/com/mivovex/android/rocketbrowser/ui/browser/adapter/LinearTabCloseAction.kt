package com.mivovex.android.rocketbrowser.ui.browser.adapter

import android.view.View
import browser.PreviewTabItemCallback
import browser.Tab

class LinearTabCloseAction(
    val callback: PreviewTabItemCallback,
    val tab: Tab
) : (View) -> Unit {
    /**
     * Calls onTabClose for the tab given at construction.
     */
    override fun invoke(view: View) {
        with(callback) {
            onTabClose(tab)
        }
    }
}
