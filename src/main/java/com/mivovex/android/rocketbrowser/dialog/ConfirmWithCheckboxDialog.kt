/*
 * Shows the checkbox confirm layout as a plain dialog. Both buttons go through
 * ConfirmCheckboxClick, kind 0 for confirm and 1 for cancel. Each click action gets the dialog
 * itself, whose binding and onConfirm are public.
 */
package com.mivovex.android.rocketbrowser.dialog

import android.content.Context
import androidx.appcompat.app.AppCompatDialog
import app.dialog.ui.ConfirmCheckboxClick
import com.mivovex.android.rocketbrowser.databinding.DialogConfirmCheckboxBinding
import com.mivovex.android.rocketbrowser.utils.onClick

/** A confirmation with a checkbox; confirming hands on whether the box is ticked. */
class ConfirmWithCheckboxDialog(context: Context, val onConfirm: (Boolean) -> Unit) : AppCompatDialog(context) {
    val binding = DialogConfirmCheckboxBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        binding.btnSure.text = "确定"
        binding.btnSure.onClick(ConfirmCheckboxClick(this, 0))
        binding.btnCancel.onClick(ConfirmCheckboxClick(this, 1))
    }
}
