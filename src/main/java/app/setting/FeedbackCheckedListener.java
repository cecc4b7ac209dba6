/*
 * Checked-change listener for the feedback screen. Each instance is bound by index to one of three
 * options, and checking its button asks the activity to mark just that option as selected.
 */
package app.setting;

import android.widget.CompoundButton;

import com.mivovex.android.rocketbrowser.ui.setting.FeedbackActivity;

/**
 * 单选框选中变化监听器
 *
 * @param activity    反馈Activity
 */
public final class FeedbackCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    public final FeedbackActivity activity;

    public FeedbackCheckedListener(FeedbackActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Indexes 0 and 1 map to the first and second flags, and any other index, not only 2,
        // selects the third. Unchecking a button makes no call.
        switch (index) {
            case 0:
                if (isChecked) {
                    FeedbackActivity.updateTypeSelection(activity, true, false, false);
                    return;
                }
                return;
            case 1:
                if (isChecked) {
                    FeedbackActivity.updateTypeSelection(activity, false, true, false);
                    return;
                }
                return;
            default:
                if (isChecked) {
                    FeedbackActivity.updateTypeSelection(activity, false, false, true);
                    return;
                }
                return;
        }
    }
}
