/*
 * View binding for the launch screen: a progress bar and the container the splash ad is shown in,
 * under a ConstraintLayout root. inflate finds both views by id and passes them to the
 * constructor.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.csks.kbrowser.R;
import com.qmuiteam.qmui.widget.QMUIProgressBar;

public final class ActivityLauncherBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final QMUIProgressBar progressBar;
    @NonNull
    public final FrameLayout splashAdContainer;

    /**
     * Public and given ready views, so a binding can be built from views found elsewhere, not only
     * through inflate.
     */
    public ActivityLauncherBinding(@NonNull ConstraintLayout rootView, @NonNull QMUIProgressBar progressBar,
                                   @NonNull FrameLayout splashAdContainer) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.splashAdContainer = splashAdContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_launcher, null, false);
        // The generic findViewById takes its type from the parameters, so a view of another class
        // throws ClassCastException here.
        return new ActivityLauncherBinding((ConstraintLayout) root, root.findViewById(R.id.progress_bar),
                root.findViewById(R.id.splash_ad_container));
    }
}
