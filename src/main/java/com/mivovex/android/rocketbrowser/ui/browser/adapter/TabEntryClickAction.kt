/*
 * Handles a click on a shortcut entry in the browser fragment, using the entry's type to choose
 * between opening its link and starting FavoritesActivity.
 */
package com.mivovex.android.rocketbrowser.ui.browser.adapter

import android.view.View
import browser.EntryItemCallback
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import com.mivovex.android.rocketbrowser.ui.favorites.FavoritesActivity
import entity.ShortCutEntryEntity

class TabEntryClickAction(
    val fragment: EntryItemCallback,
    val entry: ShortCutEntryEntity,
) : (View) -> Unit {
    override fun invoke(view: View) {
        (fragment as BrowserFragment).run {
            // Set before the type check, so it is set even for types with no branch or entries
            // with a null link.
            interstitialAdViewModel.setIsInsertedAdMutableFlow(true)
            val jumpUrl = entry.link
            when (entry.type) {
                // Type 1 only opens the link. Types 2 and 3 start FavoritesActivity with 0 or 1
                // for root entries and otherwise fall back to the link.
                1 -> {
                    if (jumpUrl != null) {
                        openUrl(jumpUrl, true)
                    }
                }

                2 -> {
                    if (entry.isRoot) {
                        FavoritesActivity.start(0, requireContext())
                    } else if (jumpUrl != null) {
                        openUrl(jumpUrl, true)
                    }
                }

                3 -> {
                    if (entry.isRoot) {
                        FavoritesActivity.start(1, requireContext())
                    } else if (jumpUrl != null) {
                        openUrl(jumpUrl, true)
                    }
                }
            }
        }
    }
}
