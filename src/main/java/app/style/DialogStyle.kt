package app.style

import android.content.Context
import com.qmuiteam.qmui.skin.QMUISkinManager

/** The skin of the app's QMUI dialogs. */
object DialogStyle {
    @JvmStatic
    fun of(context: Context): QMUISkinManager = QMUISkinManager.defaultInstance(context)
}
