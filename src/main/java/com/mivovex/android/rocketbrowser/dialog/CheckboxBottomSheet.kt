/*
 * Builds a bottom sheet from a CheckboxSheetBuilder: a title, one CheckBox per builder item, and a
 * confirm and cancel row at the bottom. The sheet itself only wires views. Each box's change goes
 * to CheckboxSheetAction, and each button goes to CheckboxSheetClickAction (kind 0 confirm, 1
 * cancel). Both actions get this sheet and so can reach selectedItems and onConfirm.
 */
package com.mivovex.android.rocketbrowser.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog.ui.CheckboxItem
import app.dialog.ui.CheckboxSheetAction
import app.dialog.ui.CheckboxSheetBuilder
import app.dialog.ui.CheckboxSheetClickAction
import com.csks.kbrowser.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mivovex.android.rocketbrowser.databinding.LayoutBottomSheetConfirmBinding
import com.mivovex.android.rocketbrowser.utils.onClick

/** A sheet of checkbox options; the ticked ones are its selection, handed to onConfirm on confirm. */
class CheckboxBottomSheet(context: Context, builder: CheckboxSheetBuilder) : BottomSheetDialog(context) {
    /**
     * Starts empty, and no box is checked here, so nothing is selected until the user ticks one.
     */
    val selectedItems = mutableSetOf<CheckboxItem>()
    /**
     * A var, so a caller can replace the builder's listener after the sheet is built.
     */
    var onConfirm = builder.listener

    init {
        // Inflated with a null parent, so the button row's root is free to be added to the
        // vertical LinearLayout below.
        val buttons = LayoutBottomSheetConfirmBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.layout_bottom_sheet_confirm, null, false)
        )
        buttons.btnSure.text = "确定"
        buttons.btnSure.onClick(CheckboxSheetClickAction(this, 0))
        buttons.btnCancel.onClick(CheckboxSheetClickAction(this, 1))
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 32, 48, 32)
            addView(TextView(context).apply { text = builder.title; textSize = 18f })
            builder.items.forEach { item ->
                addView(CheckBox(context).apply {
                    text = item.title
                    // A new CheckboxSheetAction of kind 0 is made on every change and called with
                    // this item and its new checked state.
                    setOnCheckedChangeListener { _, checked -> CheckboxSheetAction(this@CheckboxBottomSheet, 0)(item, checked) }
                })
            }
            // Added last, so the buttons sit under all the items.
            addView(buttons.root)
        })
    }
}
