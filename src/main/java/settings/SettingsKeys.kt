/*
 * Names the typed keys of the app's preference stores. Each key's type fixes the kind of value
 * stored under it.
 */
package settings

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey

/** The keys of the app's preference stores. */
object SettingsKeys {
    /**
     * Renaming a key string leaves values saved under the old name unread. Readers supply the
     * defaults, such as 100 here in SettingsRepositoryImpl.
     */
    val TEXT_ZOOM = intPreferencesKey("text_zoom")
    val SEARCH_ENGINE = intPreferencesKey("search_engine")
    val STARTUP_PAGE = intPreferencesKey("startup_page")
    val DESKTOP_MODE = booleanPreferencesKey("desktop_mode")
    val AD_BLOCK = booleanPreferencesKey("ad_block")
    val JAVASCRIPT = booleanPreferencesKey("javascript")
    val FLAG = booleanPreferencesKey("flag")
    val NIGHT_MODE = intPreferencesKey("night_mode")
    val TOOLBAR = intPreferencesKey("toolbar")
    val NO_IMAGE = intPreferencesKey("no_image")
    val PRIVACY_MODE = booleanPreferencesKey("privacy_mode")
    val LOCK_PORTRAIT = booleanPreferencesKey("lock_portrait")
}
