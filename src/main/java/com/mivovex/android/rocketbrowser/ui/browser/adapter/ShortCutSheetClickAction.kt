/*
 * Opens a bottom sheet of shortcut pages when a view is clicked. Each click builds a new sheet,
 * pager adapter and tab mediator.
 */
package com.mivovex.android.rocketbrowser.ui.browser.adapter

import android.view.View
import browser.EntryItemCallback
import com.mivovex.android.rocketbrowser.dialog.LinkShortCutBottomSheet
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import com.mivovex.android.rocketbrowser.ui.shortcut.ShortCutPagerAdapter
import com.google.android.material.tabs.TabLayoutMediator

class ShortCutSheetClickAction(val fragment: EntryItemCallback) : (View) -> Unit {
    override fun invoke(view: View) {
        (fragment as BrowserFragment).run {
            val shortCutBottomSheet = LinkShortCutBottomSheet(requireContext())
            val adapter = ShortCutPagerAdapter(requireActivity())
            shortCutBottomSheet.binding.run {
                viewPager.adapter = adapter
                // Attaching links the tab strip to the pager, so the tabs follow the adapter's
                // pages, with titles supplied by CategoryTabTitles.
                TabLayoutMediator(
                    tabLayout,
                    viewPager,
                    CategoryTabTitles(11)
                ).attach()
            }
            shortCutBottomSheet.show()
        }
    }
}
