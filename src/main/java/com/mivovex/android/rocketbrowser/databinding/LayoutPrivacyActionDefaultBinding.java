/*
 * Binds the default privacy action row, which has an agree text and a privacy link text. inflate
 * builds the layout with no parent and unattached, then goes through bind, which casts the root to
 * LinearLayout before the constructor looks both views up.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.csks.kbrowser.R;

public final class LayoutPrivacyActionDefaultBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView btnAgree;
    public final TextView privacyLink;

    private LayoutPrivacyActionDefaultBinding(LinearLayout rootView) {
        this.rootView = rootView;
        btnAgree = rootView.findViewById(R.id.btn_agree);
        privacyLink = rootView.findViewById(R.id.privacy_link);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, LayoutInflater drops the root's own layout_ attributes, so the container
     * it is later added to decides its size.
     */
    public static LayoutPrivacyActionDefaultBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_privacy_action_default, null, false));
    }

    public static LayoutPrivacyActionDefaultBinding bind(View rootView) {
        return new LayoutPrivacyActionDefaultBinding((LinearLayout) rootView);
    }
}
