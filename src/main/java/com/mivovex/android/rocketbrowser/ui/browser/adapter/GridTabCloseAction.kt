/*
 * Runs on a click and hands its own Tab to the callback's onTabClose, ignoring which view was
 * clicked.
 */
package com.mivovex.android.rocketbrowser.ui.browser.adapter

import android.view.View
import browser.PreviewTabItemCallback
import browser.Tab

class GridTabCloseAction(
    val callback: PreviewTabItemCallback,
    val tab: Tab
) : (View) -> Unit {
    /**
     * Closes the tab given at construction.
     */
    override fun invoke(view: View) {
        with(callback) {
            onTabClose(tab)
        }
    }
}
