/*
 * Adapts a list of MenuItemData to a RecyclerView with two kinds of holder: a plain text item and
 * a toggle button item, picked per position by the item's toggle flag. ListAdapter diffs each
 * submitted list with DIFF_CALLBACK. When only the enabled or only the selected state of an item
 * changed, the payload path updates just that state on the existing holder instead of rebinding
 * it. Each full bind passes the owning MenuBottomSheet and the shared MenuItemListener to the
 * holder, which attaches its click and checked-change handlers.
 */
package com.mivovex.android.rocketbrowser.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.databinding.LayoutMenuItemNormalBinding;
import com.mivovex.android.rocketbrowser.databinding.LayoutMenuItemToggleBinding;
import com.csks.kbrowser.R;

import app.dialog.ui.MenuItemData;
import app.dialog.ui.MenuItemListener;
import com.mivovex.android.rocketbrowser.utils.ViewsKt;
import com.qmuiteam.qmui.util.QMUIResHelper;
import common.ToggleCheckedChange;

import java.util.List;
import java.util.Objects;

import app.style.DialogStyle;

public final class MenuAdapter extends ListAdapter<MenuItemData, RecyclerView.ViewHolder> {

    /**
     * Items are matched by id alone, so an item whose other fields change keeps its identity and
     * gets a change notification instead of a remove and an insert.
     */
    public static final DiffUtil.ItemCallback<MenuItemData> DIFF_CALLBACK = new DiffUtil.ItemCallback<MenuItemData>() {


        @Override
        public boolean areItemsTheSame(MenuItemData oldItem, MenuItemData newItem) {
            return (oldItem.id == newItem.id);
        }


        // Any difference reported by equals counts as changed content. DiffUtil only asks for a
        // payload when this returns false.
        @Override
        public boolean areContentsTheSame(MenuItemData oldItem, MenuItemData newItem) {
            return Objects.equals(oldItem, newItem);
        }


        // A payload is sent only when enabled or selected is the one change. Any other change,
        // or both at once, falls back to the default payload, which causes a full rebind.
        @Override
        public Object getChangePayload(MenuItemData oldItem, MenuItemData item) {
            // 1: only the enabled state changed, 2: only the selected state changed
            return Objects.equals(MenuItemData.copy(oldItem, item.enabled, false, false, 239), item) ? 1
                    : (Objects.equals(MenuItemData.copy(oldItem, false, false, item.selected, 127), item) ? 2
                    : super.getChangePayload(oldItem, item));
        }
    };
    /**
     * The sheet and the listener are fixed at construction and handed to every holder in bind.
     */
    public final MenuBottomSheet bottomSheet;
    public final MenuItemListener listener;


    public MenuAdapter(MenuBottomSheet bottomSheet, MenuItemListener listener) {
        super(DIFF_CALLBACK);
        this.bottomSheet = bottomSheet;
        this.listener = listener;
    }

    /**
     * Holders share this base so the payload path can call updateEnabled or updateSelected without
     * knowing the concrete type; the base versions do nothing.
     */
    public abstract static class BaseMenuItemViewHolder extends RecyclerView.ViewHolder {
        public BaseMenuItemViewHolder(ConstraintLayout layout) {
            super(layout);
        }

        public void updateEnabled(MenuItemData data) {
        }

        public void updateSelected(MenuItemData data) {
        }

        /**
         * A full bind sets all visible state from data and registers handlers for the item now at
         * this position.
         */
        public abstract void bind(MenuBottomSheet dialog, MenuItemData data, MenuItemListener listener);
    }


    public static final class MenuItemNormalViewHolder extends BaseMenuItemViewHolder {
        public final LayoutMenuItemNormalBinding binding;

        public MenuItemNormalViewHolder(LayoutMenuItemNormalBinding binding) {
            super((ConstraintLayout)binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(MenuBottomSheet dialog, final MenuItemData itemData, final MenuItemListener listener) {

            final LayoutMenuItemNormalBinding binding = this.binding;
            // setText with an int treats textResId as a string resource id.
            binding.text.setText(itemData.textResId);

            Context context = itemView.getContext();
            // The icon is resolved as a theme attribute, from the skin's current theme when it has
            // one and from the context theme otherwise, so it follows the active skin.
            Resources.Theme skinTheme = DialogStyle.of(context).getCurrentTheme();
            int iconResId = itemData.iconResId;
            Drawable iconDrawable = QMUIResHelper.getAttrDrawable(context, skinTheme != null ? skinTheme : context.getTheme(), iconResId);

            AppCompatTextView text = binding.text;
            // The icon is placed as the top compound drawable, above the text.
            text.setCompoundDrawablesWithIntrinsicBounds(null, iconDrawable, null, null);
            text.setSelected(itemData.selected);
            text.setEnabled(itemData.enabled);

            // The click handler captures the current data and this holder, so each rebind replaces
            // it with one for the new item.
            ViewsKt.onClick(text, new MenuItemClick(listener, dialog, itemData, this));
        }

        @Override
        public void updateEnabled(MenuItemData itemData) {
            this.binding.text.setEnabled(itemData.enabled);
        }

        @Override
        public void updateSelected(MenuItemData itemData) {
            this.binding.text.setSelected(itemData.selected);
        }
    }


    public static final class MenuItemToggleViewHolder extends BaseMenuItemViewHolder {
        public final LayoutMenuItemToggleBinding binding;

        public MenuItemToggleViewHolder(LayoutMenuItemToggleBinding binding) {
            super((ConstraintLayout)binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(MenuBottomSheet dialog, final MenuItemData itemData, final MenuItemListener listener) {
            final LayoutMenuItemToggleBinding binding = this.binding;

            // The old listener is removed first because this view may be recycled. Otherwise
            // setChecked below, which restores this item's state, would fire a change event into
            // the previous item's listener.
            binding.text.setOnCheckedChangeListener(null);

            AppCompatToggleButton toggle = binding.text;
            // It clears any style left on a recycled view.
            toggle.setTypeface(null, Typeface.NORMAL);
            Context context = itemView.getContext();
            CharSequence textOff = context.getResources().getText(itemData.textResId);
            // A toggle button shows textOff when unchecked and textOn when checked. Both are set
            // before setChecked, which then shows the matching label.
            toggle.setTextOff(textOff);
            Resources.Theme skinTheme = DialogStyle.of(context).getCurrentTheme();
            int iconResId = itemData.iconResId;
            Drawable iconDrawable = QMUIResHelper.getAttrDrawable(context, skinTheme != null ? skinTheme : context.getTheme(), iconResId);
            toggle.setCompoundDrawablesWithIntrinsicBounds(null ,iconDrawable ,null ,null);
            CharSequence toggleOn = context.getResources().getText(itemData.textOnResId);
            toggle.setTextOn(toggleOn);
            toggle.setChecked(itemData.checked);
            toggle.setSelected(itemData.selected);
            toggle.setEnabled(itemData.enabled);

            ConstraintLayout root = binding.rootView;
            // Taps anywhere on the row go to a ClickAction holding this holder.
            ViewsKt.onClick(root, new ClickAction(this));

            // Re-attached only after all state is set, so only changes made after binding reach
            // the listener.
            toggle.setOnCheckedChangeListener(new ToggleCheckedChange(listener, dialog, itemData, this));
        }

        @Override
        public void updateEnabled(MenuItemData itemData) {
            this.binding.text.setEnabled(itemData.enabled);
        }

        @Override
        public void updateSelected(MenuItemData itemData) {
            this.binding.text.setSelected(itemData.selected);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BaseMenuItemViewHolder viewHolder;
        // viewType 2 comes from getItemViewType for toggle items; any other value inflates the
        // normal layout.
        if (viewType == 2) {
            View itemView = inflater.inflate(R.layout.layout_menu_item_toggle, parent, false);
            int i = R.id.text;
            AppCompatToggleButton text = (AppCompatToggleButton) ViewBindings.findChildViewById(itemView, i) ;
            if (text == null) {
                String id = itemView.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(id));
            }

            // The binding is built directly from the root and the one required text view found
            // above.
            LayoutMenuItemToggleBinding binding = new LayoutMenuItemToggleBinding((ConstraintLayout) itemView, text);
            viewHolder = new MenuItemToggleViewHolder(binding);
        } else {
            View itemView = inflater.inflate(R.layout.layout_menu_item_normal, parent, false);
            int i = R.id.text;
            AppCompatTextView text = (AppCompatTextView)ViewBindings.findChildViewById(itemView, i);
            if (text == null) {
                String id = itemView.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(id));
            }

            LayoutMenuItemNormalBinding binding = new LayoutMenuItemNormalBinding(
                    (ConstraintLayout)itemView, text);

            viewHolder = new MenuItemNormalViewHolder(binding);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates extends BaseMenuItemViewHolder, so the cast holds.
        BaseMenuItemViewHolder holderT = (BaseMenuItemViewHolder)holder;
        Object item = this.getItem(position);
        MenuItemData itemData = (MenuItemData)item;

        MenuItemListener itemListener = this.listener;
        holderT.bind(this.bottomSheet, itemData, itemListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        final BaseMenuItemViewHolder holderT = (BaseMenuItemViewHolder)holder;
        // An empty list means a full update; super forwards it to the two-argument
        // onBindViewHolder, which calls bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holderT, position, payloads);
        } else {
            // Payloads from several diffs can be merged into one list, so each is applied in turn.
            // Values other than 1 and 2 are ignored here.
            for(final Object payload : payloads){
                if (Objects.equals(payload, 1)) {
                    Object item = this.getItem(position);
                    holderT.updateEnabled((MenuItemData) item);
                } else if (Objects.equals(payload, 2)) {
                    Object item = this.getItem(position);
                    holderT.updateSelected((MenuItemData) item);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Matches onCreateViewHolder: toggle items are type 2 and all others type 1.
        return ((MenuItemData)this.getItem(position)).toggle? 2 : 1;
    }
}
