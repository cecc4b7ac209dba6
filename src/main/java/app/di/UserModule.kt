/*
 * Koin module with singletons for the settings stores, user agents, tabs, downloads and the
 * account, and factories for two view models. Each get() resolves by type from whatever loaded
 * module declares it, so CacheDatabase and LoginService must be provided by another module.
 */
package app.di

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.useragent.DataStoreSettingsStore
import app.useragent.UserAgentSettings
import app.account.AccountRepository
import com.mivovex.android.rocketbrowser.ui.browser.TabViewModel
import com.mivovex.android.rocketbrowser.ui.NavigationDrawerViewModel
import com.mivovex.android.repository.db.CacheDatabase
import com.mivovex.android.repository.network.ResultFlowTransformer
import data.DownloadRepository
import data.SettingsRepositoryImpl
import data.TabRepository
import data.UserAgentRepositoryImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module
import preferences.ThemePreferencesImpl
import preferences.ToolbarPreferencesImpl
import repository.SettingsRepository
import settings.SettingsHolder

/** The user's settings stores, the data the browser's view models look up, the backend results, the account and the tab state. */
val userModule = module {
    // One preferences DataStore on the file named settings; DataStore does not allow two active
    // instances on one file in a process, so it stays single.
    single { PreferenceDataStoreFactory.create { androidContext().preferencesDataStoreFile("settings") } }
    single { SettingsRepositoryImpl(get()) } bind SettingsRepository::class
    single { DataStoreSettingsStore(get()) }
    single { UserAgentSettings(get()) }
    single { SettingsHolder() }
    single { ThemePreferencesImpl(androidContext()) }
    single { ToolbarPreferencesImpl(androidContext()) }
    // Both DAOs come from the one CacheDatabase instance, so they share its connection.
    single { get<CacheDatabase>().bookmarkDao() }
    single { get<CacheDatabase>().userAgentDao() }
    single { UserAgentRepositoryImpl(get()) }
    single { TabRepository() }
    single { DownloadRepository(get()) }
    single { ResultFlowTransformer() }
    // Arguments resolve by type in order: LoginService, UserRepository, then the
    // ResultFlowTransformer above.
    single { AccountRepository(get(), get(), get()) }
    // factory, not single: each injection gets a fresh view model.
    factory { TabViewModel() }
    factory { NavigationDrawerViewModel(get()) }
}
