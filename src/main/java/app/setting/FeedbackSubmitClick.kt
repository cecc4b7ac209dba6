/*
 * Handles clicks on the feedback screen. Mode 0 closes the activity. Any other mode checks that at
 * least one of three problem-type checkboxes is ticked and toasts success or a prompt.
 */
package app.setting

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import com.mivovex.android.rocketbrowser.ui.setting.FeedbackActivity
import com.csks.kbrowser.R
import com.mivovex.android.rocketbrowser.utils.showToast

class FeedbackSubmitClick(private val mode: Int, private val activity: FeedbackActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        when (mode) {
            0 -> { activity.finish() }
            else -> {
                activity.binding.apply {

                    // The boxes are looked up by id under the binding root on every click, so they
                    // show their current state.
                    val title = root.findViewById<AppCompatCheckBox>(R.id.checkbox1).isChecked
                    val function = root.findViewById<AppCompatCheckBox>(R.id.checkbox2).isChecked
                    val other = root.findViewById<AppCompatCheckBox>(R.id.checkbox3).isChecked
                    // Any single ticked box is enough to count as a chosen problem type.
                    val checkQuestion: Boolean = title || function || other

                    if (checkQuestion) {
                        // Passes a FinishActivityAction as showToast's second argument alongside
                        // the success message.
                        activity.showToast("提交成功", FinishActivityAction(activity))
                    } else {
                        activity.showToast("请选择问题类型")
                    }
                }
            }
        }
    }
}
