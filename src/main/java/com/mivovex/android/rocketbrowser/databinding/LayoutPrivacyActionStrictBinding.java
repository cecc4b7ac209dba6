/*
 * Binds the strict privacy action row, which adds a checkbox to the default row's agree text and
 * privacy link. As in the default row, inflate builds the layout unattached with no parent, and
 * bind casts the root to LinearLayout. The constructor then looks up the three views by id.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.csks.kbrowser.R;

public final class LayoutPrivacyActionStrictBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView btnAgree;
    public final CheckBox checkbox;
    public final TextView privacyLink;

    private LayoutPrivacyActionStrictBinding(LinearLayout rootView) {
        this.rootView = rootView;
        btnAgree = rootView.findViewById(R.id.btn_agree);
        // The id here is checkbox, not check_box as in the storage entry and phone register
        // layouts.
        checkbox = rootView.findViewById(R.id.checkbox);
        privacyLink = rootView.findViewById(R.id.privacy_link);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutPrivacyActionStrictBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_privacy_action_strict, null, false));
    }

    public static LayoutPrivacyActionStrictBinding bind(View rootView) {
        return new LayoutPrivacyActionStrictBinding((LinearLayout) rootView);
    }
}
