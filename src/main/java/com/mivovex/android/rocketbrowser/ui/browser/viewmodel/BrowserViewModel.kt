/*
 * Holds the browser screen's state as flows read from the settings and theme DataStores, a Room
 * user-agent query and the bookmark DAO, and forwards tab, desktop-mode and user-agent actions to
 * coroutines in viewModelScope. Dependencies come from Koin lazily and are resolved on first use.
 * Most flows become StateFlows that stay active for 5 s after their last collector leaves;
 * webViewConfig is collected eagerly and combines the settings state, the preferred user agent and
 * the raw settings preferences. Most switch setters write DataStore edits, either launched or
 * suspended, and several getters block until the first stored snapshot is read.
 */
package com.mivovex.android.rocketbrowser.ui.browser.viewmodel

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import bookmark.BookmarkDao
import browser.BrowserStartupTask
import browser.CloseTabTask
import browser.DesktopModeUpdate
import browser.LatestTransform
import browser.OpenTabTask
import browser.SelectedTabIndexQuery
import com.mivovex.android.rocketbrowser.browser.web.WebViewConfig
import dao.UserAgentQueryCallable
import data.DownloadRepository
import data.SettingsRepositoryImpl
import data.SettingsStateFlow
import data.TabRepository
import data.UserAgentRepositoryImpl
import entity.UserAgentEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import browser.Tab
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import preferences.MappedFlow
import preferences.ThemePreferencesImpl
import preferences.ToolbarPreferencesImpl
import repository.SettingsRepository
import settings.SettingsHolder
import settings.SettingsKeys
import settings.SettingsState

class BrowserViewModel : ViewModel(), KoinComponent {
    /**
     * Each dependency is resolved from Koin on its first .value and then reused; the declared type
     * Any? is why every use below needs a cast.
     */
    val userAgentRepositoryLazy: Lazy<Any?> = inject<UserAgentRepositoryImpl>()
    val settingsRepositoryLazy: Lazy<Any?> = inject<SettingsRepository>()
    val themePreferencesLazy: Lazy<Any?> = inject<ThemePreferencesImpl>()
    val bookmarkDaoLazy: Lazy<Any?> = inject<BookmarkDao>()
    val tabRepositoryLazy: Lazy<Any?> = inject<TabRepository>()
    val downloadRepositoryLazy: Lazy<Any?> = inject<DownloadRepository>()

    val startupState: StateFlow<Any?>
    val searchEngine: StateFlow<Any?>
    val preferredUserAgent: StateFlow<Any?>
    val textZoom: StateFlow<Any?>
    val javascriptEnabled: StateFlow<Any?>
    val adBlockEnabled: StateFlow<Any?>
    val desktopMode: StateFlow<Any?>

    val historyList: StateFlow<Any?>
    val downloadList: StateFlow<Any?>
    val pinnedList: StateFlow<Any?>
    val topSitesList: StateFlow<Any?>
    val quickAccessList: StateFlow<Any?>
    val settingsState: StateFlow<Any?>
    val toolbarConfig: Flow<Any?>
    val themeFlowState: Flow<Any?>

    /** The web view set-up the settings, the preferred user agent and no-image mode give. */
    val webViewConfig: StateFlow<WebViewConfig>

    init {
        val settingsHolderLazy = inject<SettingsHolder>()
        val toolbarPreferencesLazy = inject<ToolbarPreferencesImpl>()
        // Launched before any flow below is assigned; it runs in viewModelScope and is cancelled
        // with it.
        viewModelScope.launch(block = BrowserStartupTask(this, null))
        // Each stateIn here keeps its upstream running for 5000 ms after the last collector
        // leaves, so a short gap such as a configuration change does not restart it; the last
        // argument is the value read before the first emission.
        startupState = MappedFlow((getRepository() as SettingsRepositoryImpl).dataStore().data, 8)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

        searchEngine =
            (getRepository() as SettingsRepositoryImpl).searchEngineFlow()
                .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)
        val userAgentDao = (userAgentRepositoryLazy.value as UserAgentRepositoryImpl).userAgentDao()
        // Takes no arguments and picks at most one row; Room's flow re-runs it whenever the
        // user_agent table changes, and the StateFlow holds null until then or when no row
        // matches.
        val query = RoomSQLiteQuery.acquire("select * from user_agent where preferred = 1 limit 1", 0)
        preferredUserAgent =
            CoroutinesRoom.createFlow(
                userAgentDao.database, false, arrayOf("user_agent"), UserAgentQueryCallable(userAgentDao, query, 0)
            )
                .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
        textZoom =
            (getRepository() as SettingsRepositoryImpl).textZoomFlow()
                .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 100)

        javascriptEnabled =
            MappedFlow((getRepository() as SettingsRepositoryImpl).dataStore().data, 11)
                .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)
        adBlockEnabled =
            MappedFlow((getRepository() as SettingsRepositoryImpl).dataStore().data, 10)
                .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)
        desktopMode = MappedFlow((getRepository() as SettingsRepositoryImpl).dataStore().data, 9)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)
        historyList =
            getBookmarkDao().observeByType(4).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
        downloadList =
            getBookmarkDao().observeByType(5).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
        pinnedList =
            getBookmarkDao().observeByType(2).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
        topSitesList =
            getBookmarkDao().observeByType(10).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
        quickAccessList =
            getBookmarkDao().observeByType(1).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
        // settingsState reads the repository held by SettingsHolder, not settingsRepositoryLazy,
        // and casts it to SettingsRepositoryImpl.
        val settingsRepository =
            (settingsHolderLazy.value as SettingsHolder).repositoryLazy.value as SettingsRepositoryImpl
        settingsState =
            SettingsStateFlow(0, settingsRepository.dataStore().data, settingsRepository)
                .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), SettingsState())

        // Not shared: every collector of toolbarConfig or themeFlowState starts its own DataStore
        // read.
        toolbarConfig = MappedFlow((toolbarPreferencesLazy.value as ToolbarPreferencesImpl).dataStore.data, 3)

        // The resulting flow is created but not kept.
        MappedFlow(MutableStateFlow<Any?>(null).transformLatest(LatestTransform(0, this, null)), 13)
        themeFlowState = MappedFlow(
            ((themePreferencesLazy.value as ThemePreferencesImpl).dataStoreLazy.value as DataStore<*>).data,
            1
        )
        // Eagerly keeps this collected for the scope's whole life, which also keeps settingsState
        // and preferredUserAgent subscribed; combine emits only after all three sources have
        // emitted. No preferred row gives an empty user agent, and a missing NO_IMAGE counts as 0,
        // so it gives false, while a stored 2 gives true.
        webViewConfig = combine(settingsState, preferredUserAgent, settings().data) { settings, userAgent, preferences ->
            settings as SettingsState
            WebViewConfig(
                settings.textZoom, settings.javascriptEnabled, (userAgent as UserAgentEntity?)?.userAgent.orEmpty(),
                (preferences[SettingsKeys.NO_IMAGE] ?: 0) != 0
            )
        }.stateIn(viewModelScope, SharingStarted.Eagerly, WebViewConfig())
    }

    /**
     * Reads the current value without suspending, so it is false until the store's first emission.
     */
    fun isAdBlockEnabled(): Boolean = adBlockEnabled.value as Boolean

    fun getRepository(): SettingsRepository {
        return settingsRepositoryLazy.value as SettingsRepository
    }

    fun getSelectedTabIndex(): Int {
        // runBlocking blocks the calling thread until SelectedTabIndexQuery finishes; its result
        // is cast through Number to Int.
        return (runBlocking(block = SelectedTabIndexQuery(this, null)) as Number).toInt()
    }

    /**
     * Deletes type 4, the same type historyList observes.
     */
    suspend fun clearHistory() = getBookmarkDao().deleteByType(4)

    suspend fun clearForm() {}

    fun getBookmarkDao(): BookmarkDao {
        return bookmarkDaoLazy.value as BookmarkDao
    }

    fun setDesktopMode(enabled: Boolean) {
        // Like openTab and closeTab, returns at once; the work runs later in viewModelScope and is
        // dropped if the view model is cleared first.
        viewModelScope.launch(block = DesktopModeUpdate(this, enabled, null))
    }

    fun openTab(index: Int) {
        viewModelScope.launch(block = OpenTabTask(this, index, null))
    }

    fun closeTab(index: Int) {
        viewModelScope.launch(block = CloseTabTask(this, index, null))
    }

    /** The open tabs the tab preview lists, as the browser's tab manager keeps them. */
    val previewTabList = MutableStateFlow<List<Tab>>(emptyList())

    /** Asks the browser to close every tab; it then opens one home tab. */
    val closeAllRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun closeAllTab() {
        // With no collector the request is dropped; otherwise one request can wait in the buffer,
        // and a second one sent while it waits is lost, since tryEmit never suspends.
        closeAllRequests.tryEmit(Unit)
    }

    private fun settings() = (getRepository() as SettingsRepositoryImpl).dataStore()

    private fun themeSettings() = (themePreferencesLazy.value as ThemePreferencesImpl).dataStoreLazy.value

    private fun <T> update(store: DataStore<Preferences>, key: Preferences.Key<T>, value: T) {
        // Returns before the write happens; DataStore applies each edit as one atomic
        // read-modify-write.
        viewModelScope.launch { store.edit { it[key] = value } }
    }

    /** The menu's stored switches: no-image mode (0 off), privacy mode, portrait lock and dark mode (0 off, 1 on). */
    suspend fun getNoImageMode(): Int = settings().data.first()[SettingsKeys.NO_IMAGE] ?: 0

    fun updateNoImageMode(mode: Int) = update(settings(), SettingsKeys.NO_IMAGE, mode)

    /** The menu has no reader mode item, so it is never on. */
    suspend fun isReaderMode() = false

    /**
     * Blocks until the first stored snapshot is read, and a missing key reads as false;
     * isLockPortrait and darkMode work the same way.
     */
    fun isPrivacyMode(): Boolean = runBlocking { settings().data.first()[SettingsKeys.PRIVACY_MODE] ?: false }

    fun setPrivacyMode(enabled: Boolean) = update(settings(), SettingsKeys.PRIVACY_MODE, enabled)

    fun isLockPortrait(): Boolean = runBlocking { settings().data.first()[SettingsKeys.LOCK_PORTRAIT] ?: false }

    fun setLockPortrait(enabled: Boolean) = update(settings(), SettingsKeys.LOCK_PORTRAIT, enabled)

    /**
     * Reads the theme store, not the settings store, so darkMode and setDarkMode must both keep
     * using themeSettings().
     */
    fun darkMode(): Int = runBlocking { themeSettings().data.first()[SettingsKeys.NIGHT_MODE] ?: 0 }

    fun setDarkMode(mode: Int) = update(themeSettings(), SettingsKeys.NIGHT_MODE, mode)

    /** The page font size in percent, the one the web page's text zoom reads. */
    suspend fun saveFontSize(size: Int) {
        // Unlike update, suspends until the new value is written.
        settings().edit { it[SettingsKeys.TEXT_ZOOM] = size }
    }

    /** Makes the user agent with this id the one pages load with. */
    fun updateUserAgent(id: Int) {
        viewModelScope.launch { (userAgentRepositoryLazy.value as UserAgentRepositoryImpl).userAgentDao().prefer(id) }
    }

    /** Turns ad blocking on. */
    suspend fun removeAds() {
        settings().edit { it[SettingsKeys.AD_BLOCK] = true }
    }
}
