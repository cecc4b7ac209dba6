/*
 * Creates a preferences DataStore on the toolbar file when constructed. DataStore allows one
 * active instance per file, so construct this once.
 */
package preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile

class ToolbarPreferencesImpl(context: Context) {
    val dataStore: DataStore<Preferences> =
        PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("toolbar") }
}
