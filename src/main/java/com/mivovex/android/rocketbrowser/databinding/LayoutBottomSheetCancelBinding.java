/*
 * Wraps an already inflated view that holds a cancel button. There is no inflate, only bind, and
 * unlike the other bindings the root stays a plain View with no cast, so a root of any type is
 * accepted.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.csks.kbrowser.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class LayoutBottomSheetCancelBinding implements ViewBinding {
    private final View rootView;
    public final QMUIRoundButton btnCancel;

    private LayoutBottomSheetCancelBinding(View rootView) {
        this.rootView = rootView;
        btnCancel = rootView.findViewById(R.id.btn_cancel);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutBottomSheetCancelBinding bind(View rootView) {
        return new LayoutBottomSheetCancelBinding(rootView);
    }
}
