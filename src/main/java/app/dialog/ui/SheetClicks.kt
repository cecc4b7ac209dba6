package app.dialog.ui

import android.view.View
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

/** An option of a sheet: closes it and hands on the option's value. */
class SheetOptionClick(private val onPick: (Int) -> Unit, private val sheet: QMUIBottomSheet, private val value: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        sheet.dismiss()
        onPick(value)
    }
}

class SheetDismissClick(private val sheet: QMUIBottomSheet, private val mode: Int) : (View) -> Unit {
    override fun invoke(view: View) = sheet.dismiss()
}
