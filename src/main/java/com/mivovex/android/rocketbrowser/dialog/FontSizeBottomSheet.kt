/*
 * Reports font size changes from two sources. Every seek bar move calls onChange with the
 * progress. The minus and plus buttons go through FontSizeStepClick, kinds 0 and 1, which get this
 * sheet.
 */
package com.mivovex.android.rocketbrowser.dialog

import android.content.Context
import android.widget.SeekBar
import app.dialog.ui.FontSizeStepClick
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mivovex.android.rocketbrowser.databinding.DialogFontSizeBinding
import com.mivovex.android.rocketbrowser.utils.onClick

/** The page font size in percent: a seek bar and 20% steps down and up; each change goes to onChange. */
class FontSizeBottomSheet(context: Context, private val onChange: (Int) -> Unit) : BottomSheetDialog(context) {
    val binding = DialogFontSizeBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        binding.btnMinus.onClick(FontSizeStepClick(this, 0))
        binding.btnPlus.onClick(FontSizeStepClick(this, 1))
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // fromUser is not checked, so setting progress from code also fires onChange, as
            // BrowserActivity does before showing the sheet.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = onChange(progress)

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }
}
