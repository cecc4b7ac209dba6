/*
 * Text watcher for the feedback screen that calls the activity's onInputChanged on every text
 * change, whatever index it was built with; the before and after callbacks do nothing.
 */
package app.setting;

import android.text.Editable;
import android.text.TextWatcher;

import com.mivovex.android.rocketbrowser.ui.setting.FeedbackActivity;

/**
 * 文本变化监听器，变化时通知反馈Activity
 *
 * @param activity    反馈Activity
 */
public final class FeedbackTextWatcher implements TextWatcher {
    public final int index;
    public final FeedbackActivity activity;

    public FeedbackTextWatcher(FeedbackActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        // Both branches make the same call, so the index does not change behaviour; the call fires
        // on every edit, deletions included.
        switch (index) {
            case 0:
                activity.onInputChanged();
                return;
            default:
                activity.onInputChanged();
                return;
        }
    }
}
