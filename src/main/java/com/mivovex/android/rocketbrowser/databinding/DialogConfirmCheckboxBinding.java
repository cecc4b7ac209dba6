/*
 * View binding for a confirm dialog with a checkbox: the checkbox, a sure button typed TextView so
 * its text can be set, and a cancel view, under a LinearLayout root.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.csks.kbrowser.R;

public final class DialogConfirmCheckboxBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final CheckBox checkBox;
    public final TextView btnSure;
    public final View btnCancel;

    /**
     * Fields are found by id, and a missing one is null.
     */
    private DialogConfirmCheckboxBinding(LinearLayout rootView) {
        this.rootView = rootView;
        checkBox = rootView.findViewById(R.id.check_box);
        btnSure = rootView.findViewById(R.id.btn_sure);
        btnCancel = rootView.findViewById(R.id.btn_cancel);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogConfirmCheckboxBinding inflate(LayoutInflater inflater) {
        // The root is cast to LinearLayout, and a root of another class throws ClassCastException.
        return new DialogConfirmCheckboxBinding((LinearLayout) inflater.inflate(R.layout.dialog_confirm_checkbox, null, false));
    }
}
