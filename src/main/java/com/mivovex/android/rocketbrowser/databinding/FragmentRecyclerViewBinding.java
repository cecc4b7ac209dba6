/*
 * Binds a layout that holds two RecyclerViews, one for bread crumbs and one main list. inflate
 * goes through bind, so a root built elsewhere is bound the same way; both paths need a
 * LinearLayout root.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.csks.kbrowser.R;

public final class FragmentRecyclerViewBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView breadCrumbs;
    public final RecyclerView recyclerView;

    private FragmentRecyclerViewBinding(LinearLayout rootView) {
        this.rootView = rootView;
        breadCrumbs = rootView.findViewById(R.id.bread_crumbs);
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentRecyclerViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_recycler_view, parent, attachToParent));
    }

    /**
     * The cast throws ClassCastException when the given root is not a LinearLayout; the children
     * are only looked up, never checked.
     */
    public static FragmentRecyclerViewBinding bind(View rootView) {
        return new FragmentRecyclerViewBinding((LinearLayout) rootView);
    }
}
