/*
 * Binds the tab preview screen. It holds a privacy background view, the RecyclerView of tab
 * previews, and the buttons to close all tabs, toggle privacy browsing, open a new tab, switch the
 * preview style and return. inflate passes the parent and attach flag straight to LayoutInflater
 * and casts the root to FrameLayout.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.csks.kbrowser.R;

public final class LayoutTabPreviewBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final View privacyBackground;
    public final RecyclerView previewTabRecyclerView;
    public final View btnCloseAll;
    /**
     * The privacy toggle is a CheckBox, so it carries a checked state. The other buttons are plain
     * Views and get only View methods such as click listeners.
     */
    public final CheckBox btnPrivacyBrowse;
    public final View btnNewTab;
    public final View btnSwitchStyle;
    public final View btnReturn;

    private LayoutTabPreviewBinding(FrameLayout rootView) {
        this.rootView = rootView;
        privacyBackground = rootView.findViewById(R.id.privacy_background);
        previewTabRecyclerView = rootView.findViewById(R.id.preview_tab_recycler_view);
        btnCloseAll = rootView.findViewById(R.id.btn_close_all);
        btnPrivacyBrowse = rootView.findViewById(R.id.btn_privacy_browse);
        btnNewTab = rootView.findViewById(R.id.btn_new_tab);
        btnSwitchStyle = rootView.findViewById(R.id.btn_switch_style);
        btnReturn = rootView.findViewById(R.id.btn_return);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutTabPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new LayoutTabPreviewBinding((FrameLayout) inflater.inflate(R.layout.layout_tab_preview, parent, attachToParent));
    }
}
