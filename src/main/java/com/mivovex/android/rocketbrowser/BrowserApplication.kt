/*
 * Starts Koin with the app context, properties read from assets, and the repository and main
 * modules, then starts counting screens to detect when the app goes to the background.
 */
package com.mivovex.android.rocketbrowser

import android.app.Application
import app.di.mainModule
import app.di.repositoryModule
import com.jallenia.ad.SQAdManager
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class BrowserApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@BrowserApplication)
            androidFileProperties()
            modules(repositoryModule, mainModule)
        }
        SQAdManager.watch(this)
    }

    /**
     * Android calls onTerminate only on emulators, so on devices Koin is not stopped here.
     */
    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }
}
