package theme

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate

/** The app's theme: its nightMode is AppCompatDelegate's (MODE_NIGHT_YES is dark). */
class ThemeSetting(val nightMode: Int)

fun Context.themeSetting() = ThemeSetting(AppCompatDelegate.getDefaultNightMode())
