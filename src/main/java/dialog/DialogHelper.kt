package dialog

import android.app.Activity
import android.app.Dialog
import androidx.appcompat.app.AppCompatDialog
import com.mivovex.android.rocketbrowser.databinding.LayoutBottomSheetConfirmBinding
import com.mivovex.android.rocketbrowser.utils.onClick
import com.csks.kbrowser.R
import util.DialogCallbacks

object DialogHelper {
    /** Shows the layout as a confirm dialog: its sure button calls onConfirm, its cancel button the callbacks. */
    fun show(activity: Activity, layoutRes: Int, onConfirm: (Dialog) -> Unit, style: DialogStyle, callbacks: DialogCallbacks) {
        val dialog = AppCompatDialog(activity)
        dialog.setContentView(layoutRes)
        val buttons = LayoutBottomSheetConfirmBinding.bind(dialog.findViewById(R.id.button_group)!!)
        buttons.btnSure.onClick { onConfirm(dialog) }
        buttons.btnCancel.onClick { callbacks.onCancel(dialog) }
        dialog.show()
    }
}
