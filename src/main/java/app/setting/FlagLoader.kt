/*
 * Reads one Boolean setting by taking the first value of a MappedFlow, built with argument 5, over
 * the settings DataStore's data.
 */
package app.setting

import app.useragent.DataStoreSettingsStore
import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingViewModel
import preferences.MappedFlow
import kotlinx.coroutines.flow.first

class FlagLoader(private val viewModel: BrowserSettingViewModel) {
    suspend fun load(): Boolean {
        // A null result becomes false; a non-Boolean value throws at the cast.
        return MappedFlow((viewModel.settingsStore() as DataStoreSettingsStore).dataStore().data, 5).first() as Boolean? ?: false
    }
}
