/*
 * Handles clicks on the checkbox sheet's buttons: type 0 passes a copy of the selected items to
 * onConfirm, and any other type dismisses the sheet.
 */
package app.dialog.ui

import android.view.View
import com.mivovex.android.rocketbrowser.dialog.CheckboxBottomSheet

class CheckboxSheetClickAction(val sheet: CheckboxBottomSheet, val type: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (type) {
            0 -> sheet.onConfirm?.invoke(sheet, sheet.selectedItems.toList())
            else -> sheet.dismiss()
        }

    }

}
