package app.dialog.ui

import android.view.View
import com.mivovex.android.rocketbrowser.dialog.FontSizeBottomSheet

class FontSizeStepClick(
    private val sheet: FontSizeBottomSheet,
    private val mode: Int
) : (View) -> Unit
{

    override fun invoke(it: View)
    {
        // Mode 0 lowers the progress by 20 and any other mode raises it by 20, counted from the
        // left thumb's progress.
        when(mode)
        {
            0 ->
            {
                val step = sheet.binding.seekBar.leftSeekBar.progress - 20
                sheet.binding.seekBar.setProgress(step)
            }
            else ->
            {
                val step = sheet.binding.seekBar.leftSeekBar.progress + 20
                sheet.binding.seekBar.setProgress(step)
            }
        }

    }

}
