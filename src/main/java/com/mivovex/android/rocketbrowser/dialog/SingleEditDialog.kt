package com.mivovex.android.rocketbrowser.dialog

import android.content.Context
import androidx.appcompat.app.AppCompatDialog
import app.dialog.ui.SingleEditClickAction
import com.mivovex.android.rocketbrowser.databinding.DialogSingleEditBinding
import com.mivovex.android.rocketbrowser.utils.onClick

/** One text field with clear, confirm and cancel; confirming hands on the dialog, its payload and the text. */
class SingleEditDialog(
    context: Context,
    val payload: Any?,
    val onConfirm: (SingleEditDialog, Any?, String) -> Unit
) : AppCompatDialog(context) {
    val binding = DialogSingleEditBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        binding.btnSure.text = "确定"
        binding.btnClear.onClick(SingleEditClickAction(this, 0))
        binding.btnSure.onClick(SingleEditClickAction(this, 1))
        binding.btnCancel.onClick(SingleEditClickAction(this, 2))
    }
}
