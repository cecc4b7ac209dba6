/*
 * View binding for the browser screen: it inflates the layout and keeps the root, two fragment
 * containers and six bottom buttons as fields found by id. inflate creates the view tree and
 * passes it to bind, which also wraps a root inflated elsewhere.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.csks.kbrowser.R;

public final class ActivityBrowserBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout fragmentContainer;
    public final FrameLayout fullFragmentContainer;
    public final TextView btnBack;
    public final TextView btnForward;
    public final TextView btnHome;
    public final TextView btnWindows;
    public final TextView btnMenu;
    public final TextView btnAdBlock;

    private ActivityBrowserBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // findViewById gives null for an id the layout lacks, so any field may be null without an
        // error here.
        fragmentContainer = rootView.findViewById(R.id.fragment_container);
        fullFragmentContainer = rootView.findViewById(R.id.full_fragment_container);
        btnBack = rootView.findViewById(R.id.btn_back);
        btnForward = rootView.findViewById(R.id.btn_forward);
        btnHome = rootView.findViewById(R.id.btn_home);
        btnWindows = rootView.findViewById(R.id.btn_windows);
        btnMenu = rootView.findViewById(R.id.btn_menu);
        btnAdBlock = rootView.findViewById(R.id.btn_ad_block);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityBrowserBinding inflate(LayoutInflater inflater) {
        // Because the parent is null, the root's layout attributes from the XML are ignored.
        return bind(inflater.inflate(R.layout.activity_browser, null, false));
    }

    public static ActivityBrowserBinding bind(View rootView) {
        // A root that isn't a FrameLayout throws ClassCastException.
        return new ActivityBrowserBinding((FrameLayout) rootView);
    }
}
