/*
 * View binding for the link shortcut dialog: a TabLayout and a ViewPager2 under a LinearLayout
 * root, found by id once, when the binding is built.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.csks.kbrowser.R;
import com.google.android.material.tabs.TabLayout;

public final class DialogLinkShortcutBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    /**
     * An id the layout lacks leaves its field null.
     */
    private DialogLinkShortcutBinding(LinearLayout rootView) {
        this.rootView = rootView;
        tabLayout = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.view_pager);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogLinkShortcutBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent; the root cast throws ClassCastException for any class but
        // LinearLayout.
        return new DialogLinkShortcutBinding((LinearLayout) inflater.inflate(R.layout.dialog_link_shortcut, null, false));
    }
}
