/*
 * Checks page handling in a tab. It covers how typed text becomes a URL or a search, that finished
 * pages are recorded in history, how back and reload behave, the collect button against the
 * favorites table, and the lists in FavoritesActivity. Assertions read the CacheDatabase DAOs
 * obtained through Koin, the same instances the app writes to. awaitMain is used wherever a write
 * lands asynchronously.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.favorites.repository.FavoritesRepository
import app.history.repository.HistoryRepository
import com.mivovex.android.repository.db.CacheDatabase
import com.mivovex.android.rocketbrowser.ui.favorites.FavoritesActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.test.KoinTest
import org.koin.test.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.awaitMain
import testing.search

@RunWith(RobolectricTestRunner::class)
class BrowserPageTest : KoinTest {
    private val controller by lazy { Robolectric.buildActivity(BrowserActivity::class.java).setup() }
    private val browser get() = controller.get()
    private val tab get() = browser.tabManager.currentTab() as BrowserFragment

    /**
     * Takes one snapshot of the history table as URLs; the assertion below shows the newest page
     * comes first.
     */
    private fun history() = runBlocking { get<CacheDatabase>().historyDao().observeAll().first() }.map { it.url }

    @Test
    fun urlsLoadAsTheyAreWordsThroughTheSearchEngineAndFinishedPagesAreRecorded() {
        // A bare host name is loaded as a URL with an https scheme added, not sent to search.
        controller.search("example.com")
        assertTrue(tab.binding.coordinatorLayout.isShown)
        assertEquals("https://example.com", tab.webView.url)
        controller.search("hello world")
        // Text with a space is treated as search words: it goes into the search engine's query
        // with the space encoded as %20.
        assertEquals("https://www.baidu.com/s?wd=hello%20world", tab.webView.url)
        // Rows are written only when pages finish, so the test waits until both are stored.
        awaitMain { history().takeIf { it.size == 2 } }
        assertEquals(listOf("https://www.baidu.com/s?wd=hello%20world", "https://example.com"), history())
    }

    @Test
    fun backWalksTheWebHistoryThenHidesThePageThenFinishesAndActionReloads() {
        controller.search("https://a.example")
        controller.search("https://b.example")
        // The action button reloads the current page, which the shadow WebView counts.
        tab.binding.btnAction.performClick()
        assertEquals(1, shadowOf(tab.webView).reloadInvocations)

        // Back walks the WebView's history first, then hides the page layer instead of leaving;
        // only the third back finishes the activity.
        browser.onBackPressed()
        assertEquals("https://a.example", tab.webView.url)
        browser.onBackPressed()
        assertEquals(View.GONE, tab.binding.coordinatorLayout.visibility)
        assertFalse(browser.isFinishing)
        browser.onBackPressed()
        assertTrue(browser.isFinishing)
    }

    @Test
    fun theCollectButtonFavouritesAndUnfavouritesThePage() {
        controller.search("https://a.example")
        // A lambda, so every call re-reads the table and the result can be polled.
        val favorites = { runBlocking { get<CacheDatabase>().favoritesDao().observeAll().first() }.map { it.url } }
        tab.binding.btnCollect.performClick()
        assertEquals("已加入收藏夹", ShadowToast.getTextOfLatestToast())
        // The selected state follows the stored favorite asynchronously, so the test waits for it.
        awaitMain { tab.binding.btnCollect.isSelected.takeIf { it } }
        assertEquals(listOf("https://a.example"), favorites())

        tab.binding.btnCollect.performClick()
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast())
        awaitMain { favorites().takeIf { it.isEmpty() } }
    }

    @Test
    fun favoritesActivityListsFavouritesAndHistoryAndOpensATappedOne() {
        runBlocking {
            get<FavoritesRepository>().add("https://fav.example", "Fav")
            get<HistoryRepository>().add("https://seen.example", "Seen")
        }
        // start only fires an intent; the test builds the activity from that intent itself.
        FavoritesActivity.start(0, browser)
        val screen = Robolectric.buildActivity(FavoritesActivity::class.java, shadowOf(browser).nextStartedActivity).setup().get()
        // The layout is built in code: a LinearLayout whose first child holds the tab buttons and
        // whose second child is the list.
        val root = screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        val list = root.getChildAt(1) as RecyclerView
        val shown = { awaitMain { (list.findViewHolderForAdapterPosition(0)?.itemView as TextView?)?.text?.toString() } }
        // Each row shows the title, then the URL on a second line.
        assertEquals("Fav\nhttps://fav.example", shown())

        (root.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        // Clicking the header's second button switches the list to history, so the first row
        // changes to the visited page.
        awaitMain { shown().takeIf { it.startsWith("Seen") } }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping a row sends an RBSearch intent with the row's URL as the query.
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals("RBSearch", opened.action)
        assertEquals("https://seen.example", opened.getStringExtra("query"))
    }
}
