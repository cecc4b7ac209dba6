package com.mivovex.android.rocketbrowser.ui.browser.adapter

import android.view.View
import browser.PreviewTabItemCallback
import browser.Tab
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity

class ActivityTabCloseAction(
    val activity: PreviewTabItemCallback,
    val tab: Tab
) : (View) -> Unit {
    /**
     * Closes the tab given at construction. The callback must be a BrowserActivity.
     */
    override fun invoke(view: View) {
        with(activity as BrowserActivity) {
            onTabClose(tab)
        }
    }
}
