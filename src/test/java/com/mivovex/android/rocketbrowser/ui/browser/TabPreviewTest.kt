/*
 * Tests the tab preview screen that the windows button opens in full_fragment_container. It covers
 * listing, opening, closing and selecting tabs, cycling the item style kept in KeyValueStore, and
 * private browsing. preview clicks the button and runs pending transactions at once, so the
 * fragment can be looked up right away. items waits until the list shows one child per adapter
 * item and at least one child.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.csks.kbrowser.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import storage.KeyValueStore
import testing.awaitMain

@RunWith(RobolectricTestRunner::class)
class TabPreviewTest {
    private val controller by lazy { Robolectric.buildActivity(BrowserActivity::class.java).setup() }
    private val browser get() = controller.get()

    private fun preview(): TabPreviewFragment {
        browser.binding.btnWindows.performClick()
        browser.supportFragmentManager.executePendingTransactions()
        return browser.supportFragmentManager.findFragmentById(R.id.full_fragment_container) as TabPreviewFragment
    }

    private fun TabPreviewFragment.items() = previewBinding.previewTabRecyclerView.let { list ->
        awaitMain { list.takeIf { it.childCount == tabPreviewAdapter.itemCount && it.childCount > 0 } }
        (0 until list.childCount).map(list::getChildAt)
    }

    @Test
    fun thePreviewListsTheTabsOpensClosesAndSwitchesThem() {
        // An RBSearch intent with RBOpenUrlInNewTab set opens the page in a second tab, so the
        // preview lists two tabs.
        controller.newIntent(Intent(browser, BrowserActivity::class.java).setAction("RBSearch").putExtra("query", "https://a.example").putExtra("RBOpenUrlInNewTab", true))
        var screen = preview()
        assertEquals(2, screen.items().size)
        screen.previewBinding.btnNewTab.performClick()
        // The new-tab button pops the preview, and an empty back stack means it has closed.
        awaitMain { browser.supportFragmentManager.backStackEntryCount.takeIf { it == 0 } }
        screen = preview()
        assertEquals(3, screen.items().size)
        screen.items()[2].findViewById<View>(R.id.btn_close).performClick()
        // Closing the third tab leaves two items in the adapter.
        awaitMain { screen.tabPreviewAdapter.itemCount.takeIf { it == 2 } }
        val first = screen.items()[0]
        first.performClick()
        awaitMain { browser.supportFragmentManager.backStackEntryCount.takeIf { it == 0 } }
        // Tapping the first item selects index 0 and closes the preview, and the visible
        // BrowserFragment must be the tab manager's current tab.
        assertEquals(0, browser.browserViewModel.getSelectedTabIndex())
        assertSame(browser.tabManager.currentTab(), browser.supportFragmentManager.fragments.first { it is BrowserFragment && it.isVisible })
    }

    @Test
    fun theStyleButtonCyclesTheKeptStyleAndPrivateBrowsingDarkensThePreview() {
        val screen = preview()
        val styles = (1..4).map {
            screen.previewBinding.btnSwitchStyle.performClick()
            KeyValueStore.get(1, "ItemStyle")
        }
        // Four clicks give 1, 2, 0, 1: the stored style steps through three values and wraps
        // around.
        assertEquals(listOf(1, 2, 0, 1), styles)
        // The style the cycle ends on lays the list out as a grid.
        assertTrue(screen.previewBinding.previewTabRecyclerView.layoutManager is androidx.recyclerview.widget.GridLayoutManager)

        screen.previewBinding.btnPrivacyBrowse.performClick()
        awaitMain { screen.previewBinding.privacyBackground.takeIf { it.visibility == View.VISIBLE } }
        assertTrue(browser.tabViewModel.isPrivate.value)
        screen.previewBinding.btnReturn.performClick()
        val reopened = preview()
        // The dark background and the checked button both come back on a fresh preview, so private
        // mode outlives closing the screen.
        awaitMain { reopened.previewBinding.privacyBackground.takeIf { it.visibility == View.VISIBLE } }
        assertTrue(reopened.previewBinding.btnPrivacyBrowse.isChecked)
    }
}
