package app.useragent

import androidx.datastore.preferences.core.MutablePreferences
import settings.SettingsKeys

/** Writes the settings switch, the flag that FlagLoader reads. */
class SaveBooleanEdit(private val value: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[SettingsKeys.FLAG] = value
    }
}
