/*
 * Shows a paged grid menu in a bottom sheet, with a user header (avatar and name), share and
 * settings buttons, and a tab layout. The constructor takes listeners and grid size from a
 * MenuBuilder and checks every required view. It then wires the pager layout manager, the adapter
 * and the click and tab listeners, and copies the builder's items into items. items is the working
 * copy: the update methods replace entries in it, and show() fills the header from the login
 * fields and hands the adapter a fresh copy of items. Until show() runs, the adapter holds no
 * items.
 */
package com.mivovex.android.rocketbrowser.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.mivovex.android.rocketbrowser.databinding.LayoutBottomSheetMenuBinding;
import com.csks.kbrowser.R;
import com.google.android.material.tabs.TabLayout;
import com.mivovex.android.rocketbrowser.utils.ViewsKt;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager;

import app.dialog.ui.MenuBuilder;
import app.dialog.ui.MenuItemData;
import common.MenuItemSelectListener;
import common.MenuTabListener;
import common.PageListener;
import common.TabSelectedListener;
import common.ViewClickAction;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.text.StringsKt;

import app.style.DialogStyle;

public final class MenuBottomSheet extends QMUIBottomSheet {
    /**
     * Theme id passed to QMUIBottomSheet; it is 0, set in the static block.
     */
    public static final int DEFAULT_THEME;
    public final LayoutBottomSheetMenuBinding binding;
    public final MenuAdapter adapter;
    public final PagerGridLayoutManager layoutManager;
    public final MenuItemSelectListener itemListener;
    public final MenuTabListener tabListener;
    /**
     * Edited in place by the update methods; the adapter only receives the copies that show()
     * submits.
     */
    public final ArrayList<MenuItemData> items;
    /**
     * avatarUrl, userName and loggedOut are read in show(). The constructor sets loggedOut to
     * true, so a sheet shown without changing these fields gets the default avatar and the login
     * prompt.
     */
    public String avatarUrl;
    public String userName;
    public boolean loggedOut;

    static {
        DEFAULT_THEME = 0;
    }

    /**
     * Finds the first entry whose id matches and whose checked value differs, and swaps in a copy
     * that holds the new value. If there is no such entry, nothing changes: updateChecked(5, true)
     * on an item 5 that is already checked returns at once.
     */
    public final void updateChecked(int itemId, boolean checked) {
        ArrayList list = this.items;
        Iterator iterator = list.iterator();
        int index = 0;
        while(true) {
            if (iterator.hasNext()) {
                MenuItemData entry = (MenuItemData)iterator.next();
                // index counts the entries skipped before a match; reaching the end without a
                // match sets it to -1.
                boolean matches = entry.id == itemId && entry.checked != checked;
                if (!matches) {
                    ++index;
                    continue;
                }
            } else {
                index = -1;
            }

            if (index == -1) {
                return;
            }

             // A new object replaces the old one instead of the old one being mutated. The list
             // submitted earlier therefore keeps the old value, and DiffUtil can see the change.
             MenuItemData updated = MenuItemData.copy((MenuItemData) list.get(index), false,
                     checked, false,  191);
            list.remove(index);
            list.add(index , updated);
            return;
        }
    }

    /**
     * Same search as updateChecked, keyed on enabled. The copy uses the same arguments as the
     * enabled payload check in MenuAdapter's DiffUtil callback.
     */
    public final void updateEnabled(int itemId, boolean enabled) {
        ArrayList list = this.items;
        Iterator iterator = list.iterator();
        int index = 0;
        while(true) {
            if (iterator.hasNext()) {
                MenuItemData entry = (MenuItemData)iterator.next();
                boolean matches = entry.id == itemId && entry.enabled != enabled;
                if (!matches) {
                    ++index;
                    continue;
                }
            } else {
                index = -1;
            }

            if (index == -1) {
                return;
            }

            MenuItemData updated = MenuItemData.copy((MenuItemData) list.get(index) , enabled , false,
                    false, 239);
            list.remove(index);
            list.add(index, updated);
            return;
        }
    }

    /**
     * Same search keyed on selected. The copy matches the selected payload check in MenuAdapter.
     */
    public final void updateSelected(int itemId ,boolean selected) {
        ArrayList list = this.items;
        Iterator iterator = list.iterator();
        int i = 0;

        while(true) {
            if (iterator.hasNext()) {
                MenuItemData entry = (MenuItemData)iterator.next();
                boolean matches = entry.id == itemId && entry.selected != selected;
                if (!matches) {
                    ++i;
                    continue;
                }
            } else {
                i = -1;
            }

            if (i == -1) {
                return;
            }

            MenuItemData updated = MenuItemData.copy((MenuItemData) list.get(i), false, false,
                    selected, 127);
            list.remove(i);
            list.add(i , updated);
            return;
        }
    }

    @Override
    public final void show() {
        // super.show() runs first so the sheet's views are attached before the header is filled.
        super.show();
        boolean loggedOut = this.loggedOut;
        LayoutBottomSheetMenuBinding binding = this.binding;

        // The avatar is loaded from avatarUrl only when the user is logged in and the URL is
        // non-null and not blank. In every other case the default avatar resource is shown.
        if (!loggedOut) {
            String avatarUrl = this.avatarUrl;
            if (avatarUrl != null && !StringsKt.isBlank(avatarUrl)) {
                QMUIRadiusImageView avatarView = binding.userAvatar;

                // Glide.with(view) ties the image request to that view's lifecycle.
                Glide.with(avatarView).load(this.avatarUrl).into(avatarView);
            } else {
                binding.userAvatar.setImageResource(R.drawable.icon_default_user_avatar);
            }
        } else {
            binding.userAvatar.setImageResource(R.drawable.icon_default_user_avatar);
        }

        if (this.loggedOut) {
            // When logged out, the login prompt string is shown; otherwise the stored userName is
            // shown.
            binding.userName.setText(R.string.text_login_now);
        } else {
            binding.userName.setText(this.userName);
        }

        // A new ArrayList is submitted because ListAdapter ignores a list that is the same
        // instance as its current one. post() queues the submission to run later on the UI thread
        // through the recycler view.
        binding.recyclerView.post(() -> adapter.submitList(new ArrayList<>(items)));
    }

    public MenuBottomSheet(Context context , MenuBuilder builder) {
        super(context, DEFAULT_THEME);
        final int columns = builder.columns;
        final int rows = builder.rows;
        this.itemListener = builder.itemSelectListener;
        this.tabListener = builder.tabListener;

        View view = this.getLayoutInflater().inflate(R.layout.layout_bottom_sheet_menu, null, false);
        int id = R.id.btn_setting;
        AppCompatImageButton btnSetting = (AppCompatImageButton)ViewBindings.findChildViewById(view, id);
        if (btnSetting != null) {
            id = R.id.btn_share;
            QMUIAlphaImageButton btnShare = (QMUIAlphaImageButton)ViewBindings.findChildViewById(view, id);
            if (btnShare != null) {
                id = R.id.menu_drag_decision_maker;
                // menu_drag_decision_maker and setting_flow are only checked for presence; neither
                // is stored in the binding.
                if ((FrameLayout)ViewBindings.findChildViewById(view, id) != null) {
                    id = R.id.recycler_view;
                    RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        id = R.id.setting_flow;
                        if ((Flow)ViewBindings.findChildViewById(view, id) != null) {
                            id = R.id.tab_layout;
                            TabLayout tabLayout = (TabLayout)ViewBindings.findChildViewById(view, id);
                            if (tabLayout != null) {
                                id = R.id.user_avatar;
                                QMUIRadiusImageView userAvatar = (QMUIRadiusImageView)ViewBindings.findChildViewById(view, id);
                                if (userAvatar != null) {
                                    id = R.id.user_name;
                                    AppCompatTextView userName = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                                    if (userName != null) {
                                        LayoutBottomSheetMenuBinding vb = new LayoutBottomSheetMenuBinding(
                                                (ConstraintLayout) view, btnSetting ,
                                                btnShare, recyclerView, tabLayout, userAvatar, userName);
                                        this.binding = vb;
                                        this.adapter = new MenuAdapter(this, builder.menuItemListener);
                                        this.items = new ArrayList<>();
                                        this.loggedOut = true;

                                        addContentView((ConstraintLayout) view);

                                        // Rows come first, then columns, both from the builder.
                                        // The pager change listener receives this sheet and the
                                        // builder.
                                        this.layoutManager = new PagerGridLayoutManager(rows, columns);
                                        this.layoutManager.setHandlingSlidingConflictsEnabled(true);
                                        this.layoutManager.setMaxScrollOnFlingDuration(200);
                                        this.layoutManager.setPagerChangedListener(new PageListener(this, builder));
                                        recyclerView.setLayoutManager(this.layoutManager);
                                        recyclerView.setAdapter(this.adapter);
                                        // Items are copied after the adapter is attached but not
                                        // submitted here, so the grid stays empty until show().
                                        this.items.addAll(builder.items);
                                        tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));

                                        // Each header and toolbar view gets a ViewClickAction
                                        // holding this sheet and its own index, 0 to 3.
                                        ViewsKt.onClick(userAvatar, new ViewClickAction(this ,0));
                                        ViewsKt.onClick(userName, new ViewClickAction(this ,1));
                                        ViewsKt.onClick(btnShare, new ViewClickAction(this ,2));
                                        ViewsKt.onClick(btnSetting, new ViewClickAction(this ,3));

                                        setSkinManager(DialogStyle.of(context));
                                        setRadius(builder.cornerRadius);
                                        getBehavior().setAllowDrag(true);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // id holds the id from the last lookup, which is the id of the missing view.
        String missingName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
