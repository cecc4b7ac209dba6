/*
 * Maps each preferences snapshot to a SettingsState, filling unset keys with the same values
 * SettingsState declares as its defaults.
 */
package data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import settings.SettingsKeys
import settings.SettingsState

/** The stored settings as one value; kind 0 is the browser's [SettingsState]. */
class SettingsStateFlow(
    kind: Int,
    source: Flow<Preferences>,
    repository: SettingsRepositoryImpl,
) : Flow<Any?> by source.map({
    /**
     * Arguments are positional, in SettingsState's order: text zoom, JavaScript, ad blocking, then
     * desktop mode.
     */
    SettingsState(
        it[SettingsKeys.TEXT_ZOOM] ?: 100,
        it[SettingsKeys.JAVASCRIPT] ?: true,
        it[SettingsKeys.AD_BLOCK] ?: false,
        it[SettingsKeys.DESKTOP_MODE] ?: false,
    )
})
