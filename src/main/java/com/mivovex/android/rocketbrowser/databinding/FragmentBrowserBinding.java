/*
 * View binding for the browser fragment: search, action, collect and scan buttons, three marquee
 * rows each with a source text and a more button, a recycler view with a dots indicator, a
 * coordinator layout and a feed ad container. Unlike the activity bindings, its inflate takes a
 * parent and lets the caller choose whether to attach.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.csks.kbrowser.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import home.MarqueeView;

public final class FragmentBrowserBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView btnSearch;
    public final TextView textSearch;
    public final TextView btnAction;
    public final TextView btnCollect;
    public final TextView btnScan;
    public final MarqueeView marqueeView1;
    public final TextView textSource1;
    public final TextView btnMore1;
    public final MarqueeView marqueeView2;
    public final TextView textSource2;
    public final TextView btnMore2;
    public final MarqueeView marqueeView3;
    public final TextView textSource3;
    public final TextView btnMore3;
    public final RecyclerView recyclerView;
    public final DotsIndicator dotIndicator;
    public final CoordinatorLayout coordinatorLayout;
    public final FrameLayout feedAdContainer;

    /**
     * Fields are filled once by id, and missing ids give null.
     */
    private FragmentBrowserBinding(FrameLayout rootView) {
        this.rootView = rootView;
        btnSearch = rootView.findViewById(R.id.btn_search);
        textSearch = rootView.findViewById(R.id.text_search);
        btnAction = rootView.findViewById(R.id.btn_action);
        btnCollect = rootView.findViewById(R.id.btn_collect);
        btnScan = rootView.findViewById(R.id.btn_scan);
        marqueeView1 = rootView.findViewById(R.id.marquee_view1);
        textSource1 = rootView.findViewById(R.id.text_source1);
        btnMore1 = rootView.findViewById(R.id.btn_more1);
        marqueeView2 = rootView.findViewById(R.id.marquee_view2);
        textSource2 = rootView.findViewById(R.id.text_source2);
        btnMore2 = rootView.findViewById(R.id.btn_more2);
        marqueeView3 = rootView.findViewById(R.id.marquee_view3);
        textSource3 = rootView.findViewById(R.id.text_source3);
        btnMore3 = rootView.findViewById(R.id.btn_more3);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        dotIndicator = rootView.findViewById(R.id.dot_indicator);
        coordinatorLayout = rootView.findViewById(R.id.coordinator_layout);
        feedAdContainer = rootView.findViewById(R.id.feed_ad_container);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentBrowserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's XML layout attributes become layout params of the
        // parent's type, but attach is false, so adding the root is left to the flag below.
        View root = inflater.inflate(R.layout.fragment_browser, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException; when it is false, a null parent is allowed.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentBrowserBinding bind(View rootView) {
        // A root that isn't a FrameLayout throws ClassCastException.
        return new FragmentBrowserBinding((FrameLayout) rootView);
    }
}
