/*
 * Saves an Int as the font size through the DataStore-backed settings store; the cast throws if
 * the view model holds another store type.
 */
package app.setting

import app.useragent.DataStoreSettingsStore
import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingViewModel

class SaveChoiceSetting(private val viewModel: BrowserSettingViewModel, private val value: Int) {
    suspend fun save() {
        (viewModel.settingsStore() as DataStoreSettingsStore).setFontSize(value)
    }
}
