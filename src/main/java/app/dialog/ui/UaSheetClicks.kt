/*
 * Listeners for the user agent sheet: an item pick, a dismiss and a cancel button.
 */
package app.dialog.ui

import android.content.DialogInterface
import android.view.View
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import model.UaInfo

/** A pick in the user agent sheet: closes it and hands on the picked user agent. */
class UaItemClick(
    private val onSelect: (Any?) -> Unit,
    private val items: List<UaInfo>,
    private val mode: Int
) : QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
    override fun onClick(dialog: QMUIBottomSheet, itemView: View, position: Int, tag: String?) {
        dialog.dismiss()
        // position indexes items directly, so the sheet must list these items in the same order;
        // the sheet is already dismissed when onSelect runs.
        onSelect(items[position])
    }
}

class UaDismissClick(private val onDismiss: () -> Unit, private val mode: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) = onDismiss()
}

class UaCancelClick(private val sheet: QMUIBottomSheet, private val mode: Int) : (View) -> Unit {
    override fun invoke(view: View) = sheet.dismiss()
}
