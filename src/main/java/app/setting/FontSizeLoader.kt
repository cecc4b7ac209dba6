/*
 * Suspends for the first font-size emission from the DataStore-backed store and returns it, or 100
 * when it is null.
 */
package app.setting

import app.useragent.DataStoreSettingsStore
import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingViewModel
import kotlinx.coroutines.flow.first

class FontSizeLoader(private val viewModel: BrowserSettingViewModel) {
    suspend fun load(): Int =
        (viewModel.settingsStore() as DataStoreSettingsStore).fontSizeFlow().first() ?: 100
}
