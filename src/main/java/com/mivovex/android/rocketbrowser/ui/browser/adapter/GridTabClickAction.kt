package com.mivovex.android.rocketbrowser.ui.browser.adapter

import android.view.View
import browser.PreviewTabItemCallback
import browser.Tab
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity

class GridTabClickAction(
    val activity: PreviewTabItemCallback,
    val tab: Tab,
    val holder: TabPreviewAdapter.GridTabItemViewHolder
) : (View) -> Unit {
    /**
     * Opens the tab given at construction, not the holder's current one. The callback must be a
     * BrowserActivity.
     */
    override fun invoke(view: View) {
        val position = holder.bindingAdapterPosition
        with(activity as BrowserActivity) {
            onTabClick(tab)
        }
    }
}
