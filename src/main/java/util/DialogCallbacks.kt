package util

import android.app.Dialog

/** What a dialog's cancel button does. */
class DialogCallbacks(val onCancel: (Dialog) -> Unit) {
    companion object {
        /** Cancel closes the dialog. */
        @JvmField
        val DEFAULT = DialogCallbacks { it.dismiss() }
    }
}
