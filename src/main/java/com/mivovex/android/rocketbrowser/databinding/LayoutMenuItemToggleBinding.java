/*
 * Holds a toggle menu row: its root and a toggle button named text, both passed in ready-made.
 * rootView is public here, so callers can reach the root without calling getRoot.
 */
package com.mivovex.android.rocketbrowser.databinding;

import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutMenuItemToggleBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatToggleButton text;

    public LayoutMenuItemToggleBinding(ConstraintLayout rootView, AppCompatToggleButton text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
