/*
 * Inflates the feedback layout by id without a generated binding class and looks each view up by
 * id when it is used. Rows and checkboxes are paired by position, so row N toggles box N and that
 * box reports index N; the two text fields report through one watcher class with index 0 or 1, and
 * back and submit share one click class.
 */
package com.mivovex.android.rocketbrowser.ui.setting

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.viewbinding.ViewBinding
import app.setting.CheckBoxToggler
import app.setting.FeedbackCheckedListener
import app.setting.FeedbackSubmitClick
import app.setting.FeedbackTextWatcher
import com.csks.kbrowser.R
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import com.mivovex.android.rocketbrowser.utils.onClick

/** Feedback: one of three problem types, the description and a contact; nothing is sent anywhere. */
class FeedbackActivity : BaseActivity() {
    lateinit var binding: ViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_feedback, null)
        // A ViewBinding whose root is the inflated view, so the rest of the class reaches its
        // views through binding.root.
        binding = ViewBinding { root }
        setContentView(root)
        listOf(R.id.row1, R.id.row2, R.id.row3).zip(checkBoxes).forEachIndexed { index, (row, checkBox) ->
            checkBox.setOnCheckedChangeListener(FeedbackCheckedListener(this, index))
            root.findViewById<View>(row).onClick(CheckBoxToggler(index, checkBox))
        }
        root.findViewById<EditText>(R.id.edit_content).addTextChangedListener(FeedbackTextWatcher(this, 0))
        root.findViewById<EditText>(R.id.edit_contact).addTextChangedListener(FeedbackTextWatcher(this, 1))
        root.findViewById<View>(R.id.btn_back).onClick(FeedbackSubmitClick(0, this))
        root.findViewById<View>(R.id.btn_submit).onClick(FeedbackSubmitClick(1, this))
        // Sets the counter for the starting text before any watcher has fired.
        onInputChanged()
    }

    /** Shows how much of the description's room is used. */
    fun onInputChanged() {
        val length = binding.root.findViewById<EditText>(R.id.edit_content).length()
        binding.root.findViewById<TextView>(R.id.text_count).text = "$length/200"
    }

    /**
     * A fresh lookup on every read, in the order title, function, other, which is the order
     * updateTypeSelection zips its flags against.
     */
    private val checkBoxes get() = listOf(R.id.checkbox1, R.id.checkbox2, R.id.checkbox3).map { binding.root.findViewById<AppCompatCheckBox>(it) }

    companion object {
        /** Ticks the one problem type chosen and clears the others. */
        @JvmStatic
        fun updateTypeSelection(activity: FeedbackActivity, title: Boolean, function: Boolean, other: Boolean) {
            activity.checkBoxes.zip(listOf(title, function, other)).forEach { (checkBox, checked) -> checkBox.isChecked = checked }
        }
    }
}
