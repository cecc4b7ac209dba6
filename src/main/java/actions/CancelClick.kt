package actions

import android.view.View
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

/** A sheet's cancel button: closes the sheet. */
class CancelClick(private val sheet: QMUIBottomSheet, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) = sheet.dismiss()
}
