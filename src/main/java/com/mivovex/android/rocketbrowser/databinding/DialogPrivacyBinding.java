/*
 * View binding for the privacy dialog: a container for its action views and a disagree button,
 * under a LinearLayout root. inflate builds the views and hands them to bind, which also wraps a
 * view inflated elsewhere.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.csks.kbrowser.R;

public final class DialogPrivacyBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout privacyActionContainer;
    public final TextView btnDisagree;

    private DialogPrivacyBinding(LinearLayout rootView) {
        this.rootView = rootView;
        privacyActionContainer = rootView.findViewById(R.id.privacy_action_container);
        btnDisagree = rootView.findViewById(R.id.btn_disagree);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogPrivacyBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_privacy, null, false));
    }

    public static DialogPrivacyBinding bind(View rootView) {
        // A root that isn't a LinearLayout throws ClassCastException.
        return new DialogPrivacyBinding((LinearLayout) rootView);
    }
}
