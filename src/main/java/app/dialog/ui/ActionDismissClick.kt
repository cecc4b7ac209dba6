/*
 * Click handler that both dismisses a dialog and runs an action, ordering the two by mode.
 */
package app.dialog.ui

import android.view.View
import com.mivovex.android.rocketbrowser.dialog.CustomDialog

class ActionDismissClick(
    private val dialog: CustomDialog,
    private val action: () -> Unit,
    private val mode: Int
) : (View) -> Unit
{
    // Mode 5 falls into the else branch, so with this constructor the action runs before the
    // dialog is dismissed.
    constructor(action: () -> Unit, dialog: CustomDialog) : this(dialog, action, 5)

    override fun invoke(it: View)
    {
        when(mode)
        {
            0, 1, 2, 3, 4 ->
            {
                dialog.dismiss()
                action.invoke()
            }
            else ->
            {
                action.invoke()
                dialog.dismiss()
            }
        }
    }
}
