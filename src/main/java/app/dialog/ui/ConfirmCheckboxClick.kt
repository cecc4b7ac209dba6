/*
 * Click handler for a confirm dialog with a checkbox. Mode 0 passes the checkbox state to
 * onConfirm and then dismisses the dialog, while any other mode only dismisses it.
 */
package app.dialog.ui

import android.view.View
import com.mivovex.android.rocketbrowser.dialog.ConfirmWithCheckboxDialog

class ConfirmCheckboxClick(
    private val dialog: ConfirmWithCheckboxDialog,
    private val mode: Int
) : (View) -> Unit
{
    override fun invoke(it: View)
    {
        when(mode)
        {
            0 ->
            {
                dialog.onConfirm.invoke(dialog.binding.checkBox.isChecked)
                dialog.dismiss()
            }
            else ->
            {
                dialog.dismiss()
            }
        }
    }
}
