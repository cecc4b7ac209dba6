/*
 * The browser's settings as one immutable value. Its defaults match what SettingsStateFlow uses
 * for unset keys.
 */
package settings

data class SettingsState(
    val textZoom: Int = 100,
    val javascriptEnabled: Boolean = true,
    val adBlockEnabled: Boolean = false,
    val desktopMode: Boolean = false,
)
