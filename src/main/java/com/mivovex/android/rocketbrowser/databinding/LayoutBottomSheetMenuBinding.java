/*
 * Holds the menu sheet's views: settings and share buttons, a RecyclerView, a TabLayout, and the
 * user's avatar and name. Unlike the other bindings it neither inflates nor looks views up. The
 * public constructor takes each view ready-made, so whoever builds them must pass the matching
 * views, and getRoot returns the ConstraintLayout passed first.
 */
package com.mivovex.android.rocketbrowser.databinding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class LayoutBottomSheetMenuBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatImageButton btnSetting;
    public final QMUIAlphaImageButton btnShare;
    public final RecyclerView recyclerView;
    public final TabLayout tabLayout;
    public final QMUIRadiusImageView userAvatar;
    public final AppCompatTextView userName;

    /**
     * No argument is checked, so a null passed here stays in its field.
     */
    public LayoutBottomSheetMenuBinding(ConstraintLayout rootView, AppCompatImageButton btnSetting, QMUIAlphaImageButton btnShare,
            RecyclerView recyclerView, TabLayout tabLayout, QMUIRadiusImageView userAvatar, AppCompatTextView userName) {
        this.rootView = rootView;
        this.btnSetting = btnSetting;
        this.btnShare = btnShare;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.userAvatar = userAvatar;
        this.userName = userName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
