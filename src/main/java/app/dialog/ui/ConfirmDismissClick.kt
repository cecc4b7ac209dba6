/*
 * Click handler that runs an action and then dismisses the login confirm dialog, in that order for
 * every mode.
 */
package app.dialog.ui

import android.view.View
import com.mivovex.android.rocketbrowser.dialog.LoginConfirmDialog

class ConfirmDismissClick(
    private val action: () -> Unit,
    private val dialog: LoginConfirmDialog,
    private val mode: Int
) : (View) -> Unit
{

    override fun invoke(it: View)
    {
        action.invoke()
        dialog.dismiss()
    }
}
