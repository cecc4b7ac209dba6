/*
 * View binding for a one-field edit dialog: the text field, a clear button, a sure button typed
 * TextView and a cancel view, under a LinearLayout root built by inflate.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.csks.kbrowser.R;

public final class DialogSingleEditBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final EditText editText;
    public final View btnClear;
    public final TextView btnSure;
    public final View btnCancel;

    /**
     * Each field is found by id once, and an id the layout lacks leaves it null.
     */
    private DialogSingleEditBinding(LinearLayout rootView) {
        this.rootView = rootView;
        editText = rootView.findViewById(R.id.edit_text);
        btnClear = rootView.findViewById(R.id.btn_clear);
        btnSure = rootView.findViewById(R.id.btn_sure);
        btnCancel = rootView.findViewById(R.id.btn_cancel);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogSingleEditBinding inflate(LayoutInflater inflater) {
        // The root is cast to LinearLayout, and a root of another class throws ClassCastException.
        return new DialogSingleEditBinding((LinearLayout) inflater.inflate(R.layout.dialog_single_edit, null, false));
    }
}
