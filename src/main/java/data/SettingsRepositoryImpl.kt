/*
 * Exposes the settings DataStore and reads two integer settings from it as flows, each with a
 * default for an unset key.
 */
package data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import repository.SettingsRepository
import settings.SettingsKeys

class SettingsRepositoryImpl(private val dataStore: DataStore<Preferences>) : SettingsRepository {
    fun dataStore(): DataStore<Preferences> = dataStore

    /**
     * Emits again on every store update, even one that leaves this key as it was. Gives 0 when no
     * engine is saved.
     */
    fun searchEngineFlow(): Flow<Int> = dataStore.data.map { it[SettingsKeys.SEARCH_ENGINE] ?: 0 }

    fun textZoomFlow(): Flow<Int> = dataStore.data.map { it[SettingsKeys.TEXT_ZOOM] ?: 100 }
}
