/*
 * Loads a shortcut entry's icon on click by launching loadIcon in the browser fragment's view
 * lifecycle scope.
 */
package com.mivovex.android.rocketbrowser.ui.browser.adapter

import android.view.View
import androidx.lifecycle.lifecycleScope
import browser.EntryItemCallback
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import entity.ShortCutEntryEntity
import kotlinx.coroutines.launch

class TabEntryLaunchAction(
    val fragment: EntryItemCallback,
    val entry: ShortCutEntryEntity,
) : (View) -> Unit {
    override fun invoke(view: View) {
        (fragment as BrowserFragment).run {
            // The coroutine is cancelled if the fragment's view is destroyed before loadIcon
            // finishes.
            viewLifecycleOwner.lifecycleScope.launch {
                loadIcon(entry)
            }
        }
    }
}
