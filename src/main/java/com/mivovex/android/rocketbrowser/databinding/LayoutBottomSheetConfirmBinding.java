/*
 * Binds a confirm and cancel button pair from a view inflated elsewhere. bind casts the root to
 * LinearLayout, and the constructor then looks up both round buttons by id.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.csks.kbrowser.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class LayoutBottomSheetConfirmBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final QMUIRoundButton btnSure;
    public final QMUIRoundButton btnCancel;

    private LayoutBottomSheetConfirmBinding(LinearLayout rootView) {
        this.rootView = rootView;
        btnSure = rootView.findViewById(R.id.btn_sure);
        btnCancel = rootView.findViewById(R.id.btn_cancel);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * CheckboxBottomSheet inflates layout_bottom_sheet_confirm itself and passes the root here,
     * then sets the confirm label and the click actions.
     */
    public static LayoutBottomSheetConfirmBinding bind(View rootView) {
        return new LayoutBottomSheetConfirmBinding((LinearLayout) rootView);
    }
}
