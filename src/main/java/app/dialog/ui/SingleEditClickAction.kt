/*
 * Handles the single edit dialog's buttons: type 0 clears the text, type 1 sends non-blank text
 * with the dialog and its payload to onConfirm, and other types dismiss the dialog.
 */
package app.dialog.ui

import android.view.View
import com.mivovex.android.rocketbrowser.dialog.SingleEditDialog

class SingleEditClickAction(val dialog: SingleEditDialog, val type: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (type) {
            0 -> dialog.binding.editText.text?.clear()
            1 -> {
                dialog.binding.editText.text?.toString()?.let { text ->
                    if (!text.isNullOrBlank()) {
                        dialog.onConfirm.invoke(dialog, dialog.payload, text)
                    }
                }
            }
            else -> dialog.dismiss()
        }

    }

}
