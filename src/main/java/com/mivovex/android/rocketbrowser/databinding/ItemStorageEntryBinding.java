/*
 * Binds one storage entry row. inflate builds the item layout, casts its root to LinearLayout, and
 * the constructor keeps the name text, the check area and its checkbox as fields. The parent and
 * attachToParent go straight to LayoutInflater.inflate, so passing false leaves the row unattached
 * while its layout params are still made for that parent.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.csks.kbrowser.R;

public final class ItemStorageEntryBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView name;
    public final View checkArea;
    public final CheckBox checkBox;

    private ItemStorageEntryBinding(LinearLayout rootView) {
        this.rootView = rootView;
        name = rootView.findViewById(R.id.name);
        checkArea = rootView.findViewById(R.id.check_area);
        checkBox = rootView.findViewById(R.id.check_box);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemStorageEntryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemStorageEntryBinding((LinearLayout) inflater.inflate(R.layout.item_storage_entry, parent, attachToParent));
    }
}
