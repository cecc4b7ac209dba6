/*
 * Gives lazy access to a preferences DataStore backed by the file named theme. The store is
 * created only when dataStoreLazy is first read.
 */
package preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile

class ThemePreferencesImpl(context: Context) {
    val dataStoreLazy: Lazy<DataStore<Preferences>> =
        lazy { PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("theme") } }
}
