package statusbar

import android.app.Activity
import androidx.core.view.WindowInsetsControllerCompat

/** Light status bar icons, for dark content. */
fun Activity.applyDarkStatusBar() {
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
}

/** Dark status bar icons, for light content. */
fun Activity.applyLightStatusBar() {
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
}
