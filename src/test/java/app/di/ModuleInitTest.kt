/*
 * Robolectric tests of the Koin setup. Every definition must resolve. The main view models must
 * emit the values implied by their stores, the seeded defaults and a local test backend. Each
 * check collects a flow in the view model's own scope until a value passes a predicate, then stops
 * collecting.
 */
package app.di

import androidx.lifecycle.viewModelScope
import app.useragent.DataStoreSettingsStore
import backend.BackendServer
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.FavoriteStateViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.ShortCutEntryViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.StorageExplorerViewModel
import entity.ShortCutEntryEntity
import entity.UserAgentEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.test.KoinTest
import org.koin.test.check.checkModules
import org.koin.test.get
import org.robolectric.RobolectricTestRunner
import settings.SettingsState
import testing.awaitMain

@RunWith(RobolectricTestRunner::class)
class ModuleInitTest : KoinTest {

    @Test
    fun everyDefinitionTheApplicationLoadsResolves() {
        // checkModules builds each definition and fails on any dependency it cannot supply.
        getKoin().checkModules()
    }

    @Test
    fun viewModelsResolveAndTheirFlowsEmit() {
        val backend = BackendServer()
        // The backend's address is set before any view model is resolved, so the definitions that
        // need a base URL are built against it.
        getKoin().setProperty("baseUrl", backend.url)
        // Stores a non-default font size so both zoom flows have something other than 100 to
        // report.
        runBlocking { get<DataStoreSettingsStore>().setFontSize(120) }

        val browser = get<BrowserViewModel>()
        // The predicate waits past any initial default until the stored 120 arrives.
        assertEquals(120, browser.latest(browser.textZoom) { it == 120 })
        // Only textZoom may differ from SettingsState's defaults. The other three settings must
        // still read as unset.
        assertEquals(SettingsState(textZoom = 120), browser.latest(browser.settingsState) { it is SettingsState })
        // Relies on UserAgentRepositoryImpl's seeding: the row created as preferred must be the
        // one reported.
        assertEquals("默认", (browser.latest(browser.preferredUserAgent) { it != null } as UserAgentEntity).name)

        val favorite = get<FavoriteStateViewModel>()
        favorite.pageUrl.value = "https://www.baidu.com"
        // A page URL that was never saved as a favourite must read false.
        assertEquals(false, favorite.latest(favorite.favoriteStateFlow) { it != null })

        val entries = get<ShortCutEntryViewModel>()
        val stored = entries.latest(entries.shortCutEntries) { (it as List<*>).isNotEmpty() } as List<*>
        // The four entries must arrive in this order, each named by its fixedName.
        assertEquals(listOf("百度", "哔哩哔哩", "收藏", "历史"), stored.map { (it as ShortCutEntryEntity).fixedName })

        val explorer = get<StorageExplorerViewModel>()
        explorer.pushPath("/sdcard")
        explorer.pushPath("/sdcard/Download")
        // Each crumb is the last segment of a pushed path, in push order.
        assertEquals(listOf("sdcard", "Download"), explorer.latest(explorer.breadCrumbs) { (it as List<*>).isNotEmpty() })
        backend.stop()
    }

    /** The first value of the flow that passes the check, collected as a screen would. */
    private fun androidx.lifecycle.ViewModel.latest(flow: Flow<Any?>, check: (Any?) -> Boolean): Any? {
        var latest: Any? = null
        val job = viewModelScope.launch { flow.collect { if (check(it)) latest = it } }
        // The collecting job is cancelled once awaitMain returns, so it does not outlive the
        // check.
        return awaitMain { latest }.also { job.cancel() }
    }
}
