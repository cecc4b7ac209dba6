/*
 * Declares the Koin modules that build the app's object graph: a Room database whose DAOs are
 * shared as singletons, preferences, Retrofit service proxies, file sources, repositories, ad
 * loaders, managers and view models. Each constructor argument written as get() is filled from
 * whatever definition is registered for that parameter's type. repositoryModule pulls in the
 * data-layer modules through includes, and mainModule pulls in the ad, coroutine, network,
 * view-model and signature modules, so loading these two registers every module here except
 * wechatModule. A single is built lazily on its first request and then shared, while a factory
 * builds a new object on every request. The file also holds no-op or pass-through lambdas used as
 * default callbacks and mappers, plus a QMUI skin builder.
 */
package app.di

import androidx.room.Room
import app.ad.loader.BannerAdLoader
import app.ad.loader.FeedAdLoader
import app.ad.loader.InterstitialAdLoader
import app.ad.loader.SplashAdLoader
import app.ad.report.AdEventReporter
import app.config.AdConfig
import app.config.ClientConfig
import app.config.ThirdPartySDKConfig
import app.core.AccountManager
import app.core.AppInitializer
import app.core.UpgradeManager
import app.coroutine.ApplicationScope
import app.download.DownloadManager
import app.favorites.repository.FavoritesRepository
import app.file.repository.FileRepository
import app.file.scanner.FileScanner
import app.file.source.ApplicationFileSource
import app.file.source.DocumentFileSource
import app.file.source.MediaFileSource
import app.history.repository.HistoryRepository
import app.preference.BrowserPreference
import app.preference.UserPreference
import app.search.repository.SearchEngineRepository
import app.share.ShareManager
import app.shortcut.repository.ShortCutRepository
import app.user.repository.UserRepository
import com.mivovex.android.repository.db.CacheDatabase
import com.mivovex.android.repository.network.api.model.LoginResponse
import com.mivovex.android.repository.network.api.model.UserInfoResponse
import com.mivovex.android.repository.network.api.model.shortcut.ShortCutEntry
import com.mivovex.android.repository.network.api.service.LoginService
import com.mivovex.android.repository.network.api.service.RankService
import com.mivovex.android.repository.network.api.service.ShortCutService
import com.mivovex.android.rocketbrowser.ui.InterstitialAdViewModel
import com.mivovex.android.rocketbrowser.ui.LauncherViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.FavoriteStateViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.ShortCutEntryViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.EditModeViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.StorageExplorerViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.home.viewmodel.FileStatisticsViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.home.viewmodel.RecentFileViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.list.media.MediaDirectoryViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.list.media.MediaFileViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.list.single.SingleTypeFileViewModel
import com.mivovex.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel
import com.mivovex.android.rocketbrowser.ui.favorites.vm.FavoritesViewModel
import com.mivovex.android.rocketbrowser.ui.register.RegisterViewModel
import com.mivovex.android.rocketbrowser.ui.search.CustomSearchEngineViewModel
import com.mivovex.android.rocketbrowser.ui.search.SearchViewModel
import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingViewModel
import com.mivovex.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel
import com.mivovex.android.rocketbrowser.ui.user.UserInfoViewModel
import com.csks.kbrowser.R
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidContext
import com.qmuiteam.qmui.skin.QMUISkinValueBuilder
import org.koin.dsl.module

/**
 * Each DAO is taken from the one CacheDatabase registered in databaseModule, so resolving any DAO
 * first triggers the database build, and every repository shares that same DAO object.
 */
val daoModule = module {
    single {
        get<CacheDatabase>().favoritesDao()
    }

    single {
        get<CacheDatabase>().downloadDao()
    }

    single {
        get<CacheDatabase>().categoryDao()
    }

    single {
        get<CacheDatabase>().shortCutDao()
    }

    single {
        get<CacheDatabase>().historyDao()
    }

    single {
        get<CacheDatabase>().searchEngineDao()
    }

    single {
        get<CacheDatabase>().recentFileDao()
    }
}

val preferenceModule = module {
    single { UserPreference(androidContext()) }
    single { BrowserPreference(androidContext()) }
}

val databaseModule = module {

    // No migrations are passed to addMigrations(), so on any schema version change
    // fallbackToDestructiveMigration drops and recreates the tables and the stored data is lost.
    // allowMainThreadQueries turns off Room's check that otherwise throws when a DAO call runs on
    // the UI thread.
    single {
        Room.databaseBuilder(androidContext(), CacheDatabase::class.java, "kbrowser.db")
            .fallbackToDestructiveMigration()
            .addMigrations()
            .allowMainThreadQueries()
            .build()
    }
}

val browserModule = module {
    // Retrofit's create returns a proxy that implements the service interface. Because these are
    // singles, each proxy is made once from ClientConfig.mRetrofit on first injection and then
    // reused.
    single { ClientConfig.mRetrofit.create(LoginService::class.java) }
    single { ClientConfig.mRetrofit.create(ShortCutService::class.java) }
    single { ClientConfig.mRetrofit.create(RankService::class.java) }
}

val storageModule = module {
    // FileScanner takes the application context from androidContext(). Each of the three sources
    // takes one dependency, resolved by type through get().
    single { FileScanner(androidContext()) }
    single { MediaFileSource(get()) }
    single { DocumentFileSource(get()) }
    single { ApplicationFileSource(get()) }
}

val repositoryModule = module {
    // includes merges these modules, so loading repositoryModule alone also registers the DAOs,
    // preferences, database, services and file sources that the repositories below resolve.
    includes(daoModule, preferenceModule, databaseModule, browserModule, storageModule, userModule)

    single { FavoritesRepository(get()) }
    single { HistoryRepository(get()) }
    single { SearchEngineRepository(get()) }
    // ShortCutRepository injects its dependencies itself, the ShortCutService among them.
    single {
        ShortCutRepository()
    }
    single { FileRepository(get()) }
    single { UserRepository(get()) }
}

// Default mappers and callbacks for callers that ignore or pass through the result.

val userInfoOf: (Map<String, UserInfoResponse>) -> UserInfoResponse = {
    it.getOrDefault("userInfo", UserInfoResponse())
}

/**
 * The three mappers return the response unchanged, and the on callbacks below discard their
 * argument, so passing them means the result is neither transformed nor acted on.
 */
val loginResultMapper: (LoginResponse) -> LoginResponse = { it }

val registerResultMapper: (LoginResponse) -> LoginResponse = { it }

val onLoaded: (Any) -> Unit = {}

val onLoginResult: (LoginResponse) -> Unit = {}

val onUpdated: (Any) -> Unit = {}

val onDeleted: (Any) -> Unit = {}

val bindResultMapper: (LoginResponse) -> LoginResponse = { it }

val onListLoaded: (List<Any?>) -> Unit = {}

val onShortCutAdded: (ShortCutEntry) -> Unit = {}

val onShortCutRemoved: (ShortCutEntry) -> Unit = {}

val onShortCutClicked: (ShortCutEntry) -> Unit = {}

/**
 * Takes a Unit argument rather than none, so it fits callers that pass the Unit result of a
 * completed call.
 */
val onCompleted: (Unit) -> Unit = {}

val onListChanged: (List<Any?>) -> Unit = {}

/**
 * Each loader and the reporter is built once, with its single dependency resolved by type.
 */
val adLoaderModule = module {
    single { SplashAdLoader(get()) }
    single { InterstitialAdLoader(get()) }
    single { BannerAdLoader(get()) }
    single { FeedAdLoader(get()) }
    single { AdEventReporter(get()) }
}

val adModule = module {
    // Koin calls AdConfig.getInstance() on the first request and hands that same object to every
    // later injection of AdConfig.
    single { AdConfig.getInstance() }
}

val coroutineModule = module {
    // One ApplicationScope is shared by every consumer that injects it.
    single { ApplicationScope() }
}

val networkModule = module {

    // The explicit type argument registers the object under Interceptor, so get<Interceptor>()
    // resolves to it; without the argument it would be registered only under its own class.
    single<Interceptor> {
        GetRequestInterceptor()
    }
}

val appModule = module {
    // Every view model is a factory, so each injection point receives a fresh instance. get()
    // fills each constructor parameter by its type.
    factory { BrowserTabViewModel(get()) }
    factory { SearchViewModel(get(), get()) }
    factory { CustomSearchEngineViewModel(get()) }
    factory { BrowserViewModel() }
    factory { LauncherViewModel(get()) }
    factory { InterstitialAdViewModel(get()) }
    factory { FavoritesViewModel(get()) }
    factory { FavoriteStateViewModel() }
    factory { BrowserHistoryViewModel(get(), get()) }
    factory { ShortCutViewModel(get(), get()) }
    factory { ShortCutEntryViewModel() }
    factory { RegisterViewModel() }
    factory { UserInfoViewModel(get()) }
    factory { RecentFileViewModel(get()) }
    factory { FileStatisticsViewModel(get()) }
    factory { DocumentFilesViewModel(get()) }
    factory { ApplicationFilesViewModel(get()) }
    factory { SingleTypeFileViewModel(get()) }
    factory { MediaDirectoryViewModel(get()) }
    factory { MediaFileViewModel(get()) }
    factory { StorageExplorerViewModel() }
    factory { EditModeViewModel(get(), get()) }
    factory { BrowserSettingViewModel(get()) }
}

val signatureModule = module {
    single {
        // Exposes ClientConfig.geetestManagerInstance for injection, read when this definition is
        // first requested.
        ClientConfig.geetestManagerInstance
    }
}

val mainModule = module {
    // Created eagerly when Koin starts, regardless of the module's own setting.
    single(createdAtStart = true) { AppInitializer(androidContext()) }
    single { AccountManager(get()) }
    single { DownloadManager(androidContext()) }
    single { UpgradeManager(get()) }
    // The WeChat API object is created with the app context and key, and registerApp is called
    // with the same key before the object is returned, so every injected instance is already
    // registered.
    single {
        val api = WXAPIFactory.createWXAPI(androidContext(), ThirdPartySDKConfig.WECHAT_KEY_NO_ALTER, true)
        api.registerApp(ThirdPartySDKConfig.WECHAT_KEY_NO_ALTER)

        api
    }
    single { ShareManager(get()) }

    includes(adLoaderModule, adModule, coroutineModule, networkModule, appModule, signatureModule)
}

val wechatModule = module {
    // Builds and registers the WeChat API the same way as in mainModule, so loading this module
    // provides it on its own.
    single {
        val api = WXAPIFactory.createWXAPI(androidContext(), ThirdPartySDKConfig.WECHAT_KEY_NO_ALTER, true)
        api.registerApp(ThirdPartySDKConfig.WECHAT_KEY_NO_ALTER)

        api
    }
}

/**
 * Skin-builder extension: custom binds each named key to a theme attribute, so the tab's selected
 * text color and background follow the values of whichever skin is active.
 */
val favoritesTabSkin: QMUISkinValueBuilder.() -> Unit = {
    custom("tabSelectedTextColor", R.attr.app_skin_primary_text_color)
    custom("tabBackground", R.attr.app_skin_favorites_tab_background)
}

/**
 * No-op default for callers that ignore number changes.
 */
val onNumberChanged: (Int) -> Unit = {}
