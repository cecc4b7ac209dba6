package com.mivovex.android.rocketbrowser.dialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mivovex.android.rocketbrowser.databinding.DialogLinkShortcutBinding

/** The add-shortcut sheet: a page of shortcuts per category, under their tabs. */
class LinkShortCutBottomSheet(context: Context) : BottomSheetDialog(context) {
    val binding = DialogLinkShortcutBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        // Dropping the adapter removes the pages' fragments from the activity.
        setOnDismissListener { binding.viewPager.adapter = null }
    }
}
