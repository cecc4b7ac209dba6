/*
 * Exercises BrowserActivity's bottom bar and menu sheet: the navigation buttons, which menu items
 * are enabled or checked, the font-size and user-agent actions, the login entry, and dark,
 * no-image and privacy modes. The controller is built on first use in each test. browser and tab
 * are getters, so every access reads the current tab, for example after openTab. menu opens the
 * sheet, waits for its adapter to fill and returns the items keyed by id. tapMenu sends an item
 * back through onMenuItemClick with its state flipped. controller.search loads a page in the
 * current tab.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import app.browser.actions.BrowserActionHandler
import app.ua.UaInfo
import com.csks.kbrowser.R
import com.mivovex.android.rocketbrowser.ui.register.RegisterActivity
import data.UserAgentRepositoryImpl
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
import testing.awaitMain
import testing.search
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class BrowserControlsTest : KoinTest {
    /**
     * Lazy, so the activity is only built when a test first touches it.
     */
    private val controller by lazy { Robolectric.buildActivity(BrowserActivity::class.java).setup() }
    private val browser get() = controller.get()
    private val tab get() = browser.tabManager.currentTab() as BrowserFragment

    private fun menu() = browser.binding.btnMenu.performClick().let {
        // The list stays empty until the sheet's items arrive; takeIf turns that empty list into
        // null so awaitMain keeps waiting.
        awaitMain { browser.menuBottomSheet.adapter.currentList.takeIf { it.isNotEmpty() } }.associateBy { it.id }
    }

    /** Taps a menu item as the sheet does, a toggle turning to its other state. */
    private fun tapMenu(id: Int) = menu().getValue(id).let { browser.onMenuItemClick(browser.menuBottomSheet, it, !it.checked) }

    @Test
    fun forwardDoesNothingBeforeAPageHomeHidesThePageForwardBringsItBackAndBackHidesItAgain() {
        // With no page loaded yet, forward has nothing to bring back, so the page layer stays
        // hidden.
        browser.binding.btnForward.performClick()
        assertFalse(tab.binding.coordinatorLayout.isShown)
        controller.search("https://a.example")
        // Home hides the page without discarding it, so forward can show it again; back from the
        // only page hides it once more.
        browser.binding.btnHome.performClick()
        assertFalse(tab.binding.coordinatorLayout.isShown)
        browser.binding.btnForward.performClick()
        assertTrue(tab.binding.coordinatorLayout.isShown)
        browser.binding.btnBack.performClick()
        assertFalse(tab.binding.coordinatorLayout.isShown)
    }

    @Test
    fun theMenuEnablesPageItemsOnAPageAndKeepsAToggledState() {
        var items = menu()
        // Collect and refresh are disabled on the home screen and only become enabled once a page
        // has loaded.
        assertFalse(items.getValue(R.id.menu_id_collect).enabled)
        assertFalse(items.getValue(R.id.menu_id_refresh).enabled)
        browser.menuBottomSheet.dismiss()

        controller.search("https://a.example")
        items = menu()
        assertTrue(items.getValue(R.id.menu_id_collect).enabled)
        assertTrue(items.getValue(R.id.menu_id_refresh).enabled)
        // The row at adapter position 6 is clicked as a real view rather than through
        // onMenuItemClick; the later checks show that it toggles privacy mode.
        val privacy = browser.menuBottomSheet.binding.recyclerView.let { list ->
            awaitMain { list.findViewHolderForAdapterPosition(6) }.itemView
        }
        privacy.performClick()
        // Dismissing and reopening rebuilds the list, so the checked state read below comes from
        // the view model and not from the old row.
        browser.menuBottomSheet.dismiss()
        awaitMain { browser.browserViewModel.isPrivacyMode().takeIf { it } }
        assertTrue(menu().getValue(R.id.menu_id_privacy_mode).checked)
    }

    @Test
    fun theFontAndUserAgentCallbacksStoreTheirValues() {
        controller.search("https://a.example")
        // BrowserActionHandler takes the activity and an action code and is then invoked with a
        // value. Here code 8 is given a text zoom and code 12 a UaInfo, as the waits that follow
        // show.
        BrowserActionHandler(browser, 8)(120)
        awaitMain { browser.browserViewModel.webViewConfig.value.textZoom.takeIf { it == 120 } }
        val agents = get<UserAgentRepositoryImpl>()
        // addDefaults fills the table so that index 1 exists; picking it needs at least two stored
        // agents.
        runBlocking { agents.addDefaults() }
        val second = runBlocking { agents.userAgentDao().observeAll().first() }[1]
        BrowserActionHandler(browser, 12)(UaInfo(second.id, second.name, false))
        awaitMain { browser.browserViewModel.webViewConfig.value.userAgent.takeIf { it == second.userAgent } }
        // The test waits on both the stored config and the WebView's own settings, which checks
        // the value is pushed into the live tab and not only saved.
        awaitMain { tab.webView.settings.userAgentString.takeIf { it == second.userAgent } }
        assertEquals(120, tab.webView.settings.textZoom)
    }

    @Test
    fun theHeaderOpensLoginWhenLoggedOut() {
        menu()
        browser.menuBottomSheet.binding.userAvatar.performClick()
        // With nobody logged in, tapping the avatar starts RegisterActivity.
        assertEquals(RegisterActivity::class.java.name, shadowOf(browser).nextStartedActivity.component?.className)
    }

    @Test
    fun darkModeSwitchesTheScreensToNightAndBack() {
        // AppCompat still lists the never-destroyed activities of earlier tests in this sandbox;
        // only this test's one is to follow the night mode.
        @Suppress("UNCHECKED_CAST")
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null)
            as MutableCollection<WeakReference<AppCompatDelegate>>).run {
            clear()
            add(WeakReference(browser.delegate))
        }
        tapMenu(R.id.menu_id_dark_mode)
        // takeIf returns the activity once the global default night mode is YES, so awaitMain can
        // poll a process-wide value.
        awaitMain { browser.takeIf { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES } }
        assertEquals(Configuration.UI_MODE_NIGHT_YES, browser.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        // Exactly one BrowserFragment remains after the mode switch, so changing the configuration
        // must not duplicate the tab.
        assertEquals(1, browser.supportFragmentManager.fragments.count { it is BrowserFragment })
        tapMenu(R.id.menu_id_dark_mode)
        awaitMain { browser.takeIf { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO } }
        assertEquals(Configuration.UI_MODE_NIGHT_NO, browser.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    }

    @Test
    fun noImageModeBlocksImagesInTheShownTabAndLaterOnes() {
        controller.search("https://a.example")
        tapMenu(R.id.menu_id_no_image)
        awaitMain { tab.webView.settings.blockNetworkImage.takeIf { it } }
        // openTab makes the new tab current and tab re-reads it, so this checks that a tab created
        // after the toggle also blocks images.
        browser.tabManager.openTab("https://b.example")
        assertTrue(tab.webView.settings.blockNetworkImage)
    }

    @Test
    fun pagesFinishedInPrivacyModeStayOutOfTheHistory() {
        tapMenu(R.id.menu_id_privacy_mode)
        awaitMain { browser.browserViewModel.isPrivacyMode().takeIf { it } }
        controller.search("https://private.example")
        tapMenu(R.id.menu_id_privacy_mode)
        awaitMain { browser.browserViewModel.isPrivacyMode().takeIf { !it } }
        controller.search("https://open.example")
        // ifEmpty turns an empty history into null so awaitMain waits for a row. Only the page
        // loaded after privacy mode was turned off may appear.
        val history = awaitMain { runBlocking { browser.browserViewModel.getBookmarkDao().observeByType(4).first() }.ifEmpty { null } }
        assertEquals(listOf("https://open.example"), history.map { it.url })
    }
}
