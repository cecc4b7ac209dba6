package com.mivovex.android.rocketbrowser.dialog

import android.content.Context
import app.dialog.ui.CheckboxItem
import com.google.android.material.bottomsheet.BottomSheetDialog

/** A sheet of checkbox options; the ticked ones are its selection. */
class CheckboxBottomSheet(context: Context) : BottomSheetDialog(context) {
    val selectedItems = mutableSetOf<CheckboxItem>()
}
