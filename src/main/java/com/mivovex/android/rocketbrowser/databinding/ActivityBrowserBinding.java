package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.csks.kbrowser.R;

public final class ActivityBrowserBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout fragmentContainer;
    public final FrameLayout fullFragmentContainer;

    private ActivityBrowserBinding(FrameLayout rootView) {
        this.rootView = rootView;
        fragmentContainer = rootView.findViewById(R.id.fragment_container);
        fullFragmentContainer = rootView.findViewById(R.id.full_fragment_container);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityBrowserBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_browser, null, false));
    }

    public static ActivityBrowserBinding bind(View rootView) {
        return new ActivityBrowserBinding((FrameLayout) rootView);
    }
}
