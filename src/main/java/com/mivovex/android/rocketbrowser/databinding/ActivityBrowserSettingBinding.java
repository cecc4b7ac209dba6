/*
 * View binding for the browser settings screen: the font-size row and its description, the
 * user-agent row and its text, a switch row with its switch, and a back button, each looked up by
 * id in the inflated root.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import com.csks.kbrowser.R;

public final class ActivityBrowserSettingBinding implements ViewBinding {
    private final View rootView;
    public final View btnBack;
    public final View rowFontSize;
    public final TextView textFontSizeDesc;
    public final View rowUa;
    public final TextView textUa;
    public final View rowSwitch;
    public final SwitchCompat switchView;

    /**
     * Private, so inflate is the only way to build one; unlike some of the other bindings, it has
     * no bind for an existing view.
     */
    private ActivityBrowserSettingBinding(View rootView) {
        this.rootView = rootView;
        btnBack = rootView.findViewById(R.id.btn_back);
        rowFontSize = rootView.findViewById(R.id.row_font_size);
        textFontSizeDesc = rootView.findViewById(R.id.text_font_size_desc);
        rowUa = rootView.findViewById(R.id.row_ua);
        textUa = rootView.findViewById(R.id.text_ua);
        rowSwitch = rootView.findViewById(R.id.row_switch);
        switchView = rootView.findViewById(R.id.switch_view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityBrowserSettingBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the root's XML layout attributes are not applied.
        return new ActivityBrowserSettingBinding(inflater.inflate(R.layout.activity_browser_setting, null, false));
    }
}
