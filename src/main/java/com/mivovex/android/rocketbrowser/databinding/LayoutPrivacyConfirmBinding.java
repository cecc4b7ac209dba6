/*
 * Binds the privacy confirm view, which has a title plus agree and disagree texts. inflate builds
 * it with no parent and unattached, and bind casts the root to LinearLayout, so a root of another
 * type throws ClassCastException.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.csks.kbrowser.R;

public final class LayoutPrivacyConfirmBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title;
    public final TextView btnAgree;
    public final TextView btnDisagree;

    /**
     * The three lookups run once; a missing id leaves its field null instead of failing here.
     */
    private LayoutPrivacyConfirmBinding(LinearLayout rootView) {
        this.rootView = rootView;
        title = rootView.findViewById(R.id.title);
        btnAgree = rootView.findViewById(R.id.btn_agree);
        btnDisagree = rootView.findViewById(R.id.btn_disagree);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutPrivacyConfirmBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_privacy_confirm, null, false));
    }

    public static LayoutPrivacyConfirmBinding bind(View rootView) {
        return new LayoutPrivacyConfirmBinding((LinearLayout) rootView);
    }
}
