/*
 * Writes a Boolean into the settings DataStore by running a SaveBooleanEdit inside edit, which
 * DataStore applies as one atomic read-modify-write. The cast throws if the view model's store is
 * another type.
 */
package app.setting

import androidx.datastore.preferences.core.edit
import app.useragent.DataStoreSettingsStore
import app.useragent.SaveBooleanEdit
import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingViewModel

class SaveBooleanSetting(private val viewModel: BrowserSettingViewModel, private val value: Boolean) {
    suspend fun save() {
        (viewModel.settingsStore() as DataStoreSettingsStore).dataStore().edit(SaveBooleanEdit(value))
    }
}
