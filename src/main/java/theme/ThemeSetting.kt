package theme

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate

/** The app's theme: nightMode 2 is dark, as AppCompatDelegate counts it. */
class ThemeSetting(val nightMode: Int)

fun Context.themeSetting() = ThemeSetting(AppCompatDelegate.getDefaultNightMode())
