/*
 * Keeps a title and message and builds a new AlertDialog on each showDialog call. Only the
 * positive button runs onConfirm; the negative one, with a null listener, just closes the dialog.
 */
package com.mivovex.android.rocketbrowser.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** A title and a message to confirm; confirming runs onConfirm. */
class MessageConfirmDialog(private val context: Context, private val onConfirm: () -> Unit) {
    var title: String? = null
    var message: String? = null

    fun showDialog() {
        AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton("确定") { _, _ -> onConfirm() }
            .setNegativeButton("取消", null)
            .show()
    }
}
