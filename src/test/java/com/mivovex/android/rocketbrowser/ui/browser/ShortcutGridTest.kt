/*
 * Tests the shortcut grid on the home tab against a BackendServer serving one category that holds
 * one shortcut. browser is built lazily after Koin's baseUrl has been pointed at the server. names
 * waits until every adapter position has a bound holder and returns the labels. cell finds a
 * laid-out child by its label. store inserts entries straight into the DAO as though they had been
 * saved, and the grid picks them up from the table.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.android.material.tabs.TabLayout
import com.csks.kbrowser.R
import com.mivovex.android.repository.db.CacheDatabase
import com.mivovex.android.rocketbrowser.ui.favorites.FavoritesActivity
import entity.ShortCutEntryEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.test.KoinTest
import org.koin.test.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.awaitMain

@RunWith(RobolectricTestRunner::class)
class ShortcutGridTest : KoinTest {
    private val backend = BackendServer(
        """{"entries": [], "categories": [{"id": 1, "name": "常用", "shortCutList": [
        {"id": 101, "categoryId": 1, "sortOrder": 0, "icon": null, "link": "https://a.example", "name": "A站", "added": 0}]}]}"""
    )
    private val browser by lazy {
        GlobalContext.get().setProperty("baseUrl", backend.url)
        Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
    }
    private val tab get() = browser.tabManager.currentTab() as BrowserFragment
    private val grid get() = tab.binding.recyclerView

    @After
    fun stopBackend() = backend.stop()

    private fun names() = awaitMain {
        (0 until grid.adapter!!.itemCount).map { (grid.findViewHolderForAdapterPosition(it) ?: return@awaitMain null).itemView.findViewById<TextView>(R.id.name).text.toString() }
    }

    private fun cell(name: String) = awaitMain { (0 until grid.childCount).map(grid::getChildAt).firstOrNull { it.findViewById<TextView>(R.id.name).text == name } }

    private fun store(count: Int) = get<CacheDatabase>().shortCutDao().insertEntries(
        (1..count).map { ShortCutEntryEntity(it, if (it == 1) 2 else 1, it, null, "site$it", if (it == 1) null else "https://site$it.example", it == 1) }
    )

    @Test
    fun anEmptyTableShowsTheTemporaryEntriesAndStoredOnesReplaceThemAtTheirHeight() {
        // With an empty table the grid shows three temporary entries, the last one being the add
        // cell.
        assertEquals(listOf("收藏", "历史", "添加"), names())
        // One row is 84dp tall; six stored entries plus the add cell make seven cells and double
        // the height to 168dp.
        assertEquals(tab.resources.displayMetrics.density * 84, grid.layoutParams.height.toFloat(), 1f)
        store(6)
        awaitMain { grid.adapter!!.itemCount.takeIf { it == 7 } }
        assertEquals(listOf("site1", "site2", "site3", "site4", "site5", "site6", "添加"), names())
        assertEquals(tab.resources.displayMetrics.density * 168, grid.layoutParams.height.toFloat(), 1f)
    }

    @Test
    fun aUrlEntryOpensItsPageAndAFolderEntryOpensFavorites() {
        // Lays out the temporary grid first, so store changes a grid that is already showing.
        names()
        store(2)
        cell("site2").performClick()
        // A URL entry loads its link in the current tab's WebView.
        assertEquals("https://site2.example", tab.webView.url)
        cell("site1").performClick()
        assertEquals(FavoritesActivity::class.java.name, shadowOf(browser).nextStartedActivity.component?.className)
    }

    @Test
    fun aShortcutAddedFromTheSheetJoinsTheGridOnce() {
        cell("添加").performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // The tab may not exist yet on the first look, so the test falls back to waiting for it.
        assertEquals("常用", (sheet.findViewById<TabLayout>(R.id.tab_layout).getTabAt(0) ?: awaitMain { sheet.findViewById<TabLayout>(R.id.tab_layout).getTabAt(0) }).text)
        val item = { awaitMain { (browser.supportFragmentManager.findFragmentByTag("f0")?.view as RecyclerView?)?.findViewHolderForAdapterPosition(0)?.itemView as TextView? } }
        // The label is the shortcut's name followed by its button text; after a click the text
        // ends in a different word.
        assertEquals("A站    添加", item().text.toString())
        item().performClick()
        // The click after the state changes checks that the shortcut still joins the grid, and the
        // link check below shows it does so only once.
        awaitMain { item().takeIf { it.text.endsWith("已添加") } }.performClick()
        awaitMain { cell("A站") }
        val links = runBlocking { get<CacheDatabase>().shortCutDao().flowAll().first() }.map { it.link }
        // Exactly one stored link, so the repeated click did not add a duplicate row.
        assertEquals(listOf("https://a.example"), links)
    }
}
