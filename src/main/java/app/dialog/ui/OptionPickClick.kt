/*
 * Click handler for option choices. Modes 0 to 2 dismiss the dialog and pass the mode number to
 * the callback, while any other mode passes the dialog itself and leaves it open.
 */
package app.dialog.ui

import android.view.View
import com.mivovex.android.rocketbrowser.dialog.CustomDialog

class OptionPickClick(
    private val dialog: CustomDialog,
    private val callback: (Any) -> Unit,
    private val mode: Int
) : (View) -> Unit
{
    constructor(callback: (Any) -> Unit, dialog: CustomDialog, mode: Int) : this(dialog, callback, mode)

    override fun invoke(it: View)
    {
        when(mode)
        {
            0, 1, 2-> {
                dialog.dismiss()
                callback.invoke(mode)
            }
            else -> callback.invoke(dialog)
        }

    }
}
