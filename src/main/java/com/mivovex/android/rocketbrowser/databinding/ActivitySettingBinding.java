/*
 * View binding for the settings screen: a back button, rows for font size, user agent, clearing,
 * privacy, agreement, feedback and about, and a switch, each found by id in the inflated root.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import com.csks.kbrowser.R;

public final class ActivitySettingBinding implements ViewBinding {
    /**
     * Public here and also returned by getRoot, so both give the same view.
     */
    public final View rootView;
    public final View btnBack;
    public final View rowFontSize;
    public final View rowUa;
    public final View rowClear;
    public final SwitchCompat switchView;
    public final View rowPrivacy;
    public final View rowAgreement;
    public final View rowFeedback;
    public final View rowAbout;

    /**
     * A missing id leaves its field null rather than failing.
     */
    private ActivitySettingBinding(View rootView) {
        this.rootView = rootView;
        btnBack = rootView.findViewById(R.id.btn_back);
        rowFontSize = rootView.findViewById(R.id.row_font_size);
        rowUa = rootView.findViewById(R.id.row_ua);
        rowClear = rootView.findViewById(R.id.row_clear);
        switchView = rootView.findViewById(R.id.switch_view);
        rowPrivacy = rootView.findViewById(R.id.row_privacy);
        rowAgreement = rootView.findViewById(R.id.row_agreement);
        rowFeedback = rootView.findViewById(R.id.row_feedback);
        rowAbout = rootView.findViewById(R.id.row_about);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's XML layout attributes are ignored; the root is typed
        // View, so its class isn't checked.
        return new ActivitySettingBinding(inflater.inflate(R.layout.activity_setting, null, false));
    }
}
