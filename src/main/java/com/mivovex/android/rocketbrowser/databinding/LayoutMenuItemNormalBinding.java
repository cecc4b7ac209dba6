/*
 * Holds a plain menu row: a ConstraintLayout root and its one text view. Both are passed in by the
 * caller rather than looked up, and getRoot hands back the root.
 */
package com.mivovex.android.rocketbrowser.databinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutMenuItemNormalBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatTextView text;

    public LayoutMenuItemNormalBinding(ConstraintLayout rootView, AppCompatTextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
