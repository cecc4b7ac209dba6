package preferences

import androidx.datastore.preferences.core.Preferences
import entity.ShortCutEntryEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import settings.SettingsKeys
import java.io.File

/**
 * One value read out of each source value, by kind: 1 night mode, 3 toolbar style, 5 the settings
 * switch, 8 startup page, 9 desktop mode, 10 ad blocking, 11 JavaScript (from preferences), 14
 * shortcut entries in their order, 16 the directories of a path stack. Other kinds pass values on.
 */
@Suppress("UNCHECKED_CAST")
class MappedFlow(source: Flow<*>, kind: Int) : Flow<Any?> by source.map({
    when (kind) {
        1 -> (it as Preferences)[SettingsKeys.NIGHT_MODE] ?: 0
        3 -> (it as Preferences)[SettingsKeys.TOOLBAR] ?: 0
        5 -> (it as Preferences)[SettingsKeys.FLAG] ?: false
        8 -> (it as Preferences)[SettingsKeys.STARTUP_PAGE] ?: 0
        9 -> (it as Preferences)[SettingsKeys.DESKTOP_MODE] ?: false
        10 -> (it as Preferences)[SettingsKeys.AD_BLOCK] ?: false
        11 -> (it as Preferences)[SettingsKeys.JAVASCRIPT] ?: true
        14 -> (it as List<ShortCutEntryEntity>).sortedBy(ShortCutEntryEntity::order)
        16 -> (it as List<String>).map(::File)
        else -> it
    }
})
