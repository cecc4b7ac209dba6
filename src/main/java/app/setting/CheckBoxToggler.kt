/*
 * Click listener that flips the given checkbox's checked state; every mode value does the same
 * toggle.
 */
package app.setting

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox

class CheckBoxToggler(private val mode: Int, private val checkBox: AppCompatCheckBox) : (View) -> Unit {
    override fun invoke(v: View) {
        when (mode) {
            0, 1 -> checkBox.toggle()
            else -> checkBox.toggle()
        }
    }
}
