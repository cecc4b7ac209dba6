/*
 * View binding for the font size dialog: a RangeSeekBar and minus and plus buttons under a
 * LinearLayout root, built only through inflate.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.csks.kbrowser.R;
import com.jaygoo.widget.RangeSeekBar;

public final class DialogFontSizeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RangeSeekBar seekBar;
    public final View btnMinus;
    public final View btnPlus;

    /**
     * Each field is null if its id is missing from the layout.
     */
    private DialogFontSizeBinding(LinearLayout rootView) {
        this.rootView = rootView;
        seekBar = rootView.findViewById(R.id.seek_bar);
        btnMinus = rootView.findViewById(R.id.btn_minus);
        btnPlus = rootView.findViewById(R.id.btn_plus);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogFontSizeBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, then cast to LinearLayout; a root of another class throws
        // ClassCastException.
        return new DialogFontSizeBinding((LinearLayout) inflater.inflate(R.layout.dialog_font_size, null, false));
    }
}
