/*
 * Reads and writes the page font size in the preferences DataStore under the text zoom key.
 */
package app.useragent

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import settings.SettingsKeys

/** The settings screens' store: the page font size and the switches. */
class DataStoreSettingsStore(private val dataStore: DataStore<Preferences>) {
    fun dataStore(): DataStore<Preferences> = dataStore

    /**
     * Emits null until a size has been written, so collectors need their own default.
     */
    fun fontSizeFlow(): Flow<Int?> = dataStore.data.map { it[SettingsKeys.TEXT_ZOOM] }

    suspend fun setFontSize(value: Int) {
        dataStore.edit { it[SettingsKeys.TEXT_ZOOM] = value }
    }
}
