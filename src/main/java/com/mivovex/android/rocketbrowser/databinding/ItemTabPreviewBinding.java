/*
 * Binds one tab preview item: the title text, a close view and an image for the tab's picture.
 * Each is looked up once by id after inflate casts the root to LinearLayout.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.csks.kbrowser.R;

public final class ItemTabPreviewBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title;
    public final View btnClose;
    public final ImageView preview;

    /**
     * btnClose is typed as plain View, so callers get only View methods on it, such as click
     * listeners.
     */
    private ItemTabPreviewBinding(LinearLayout rootView) {
        this.rootView = rootView;
        title = rootView.findViewById(R.id.title);
        btnClose = rootView.findViewById(R.id.btn_close);
        preview = rootView.findViewById(R.id.preview);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemTabPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemTabPreviewBinding((LinearLayout) inflater.inflate(R.layout.item_tab_preview, parent, attachToParent));
    }
}
