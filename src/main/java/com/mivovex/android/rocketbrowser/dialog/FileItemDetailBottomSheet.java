/*
 * Builds a draggable bottom sheet that shows one FileItem's name, path, formatted size and
 * last-modified time, with a cancel button. The constructor inflates the layout and looks up each
 * required view in turn. It fills the views only after every lookup has succeeded. If any view is
 * absent it throws, so a partly built sheet is never shown.
 */
package com.mivovex.android.rocketbrowser.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.databinding.LayoutBottomSheetCancelBinding;
import com.mivovex.android.rocketbrowser.ui.BaseActivity;
import com.csks.kbrowser.R;
import com.mivovex.android.rocketbrowser.utils.ViewsKt;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import files.FileSizeFormatter;
import java.util.Date;

import actions.CancelClick;

import dates.DateFormatter;

import files.FileItem;

import app.style.DialogStyle;

public final class FileItemDetailBottomSheet extends QMUIBottomSheet {

    public FileItemDetailBottomSheet(BaseActivity activity, FileItem item) {
        super(activity, 0);

        // Inflated with no parent and attachToRoot false, so the view stays detached until
        // addContentView adds it to the sheet.
        View inflate = getLayoutInflater().inflate(R.layout.layout_file_item_detail, null,
                false);
        // i is reused for each lookup, so when a view is missing it still holds that view's id and
        // the exception below names the first missing one. For example, if text_path is absent,
        // the nested ifs stop there with i equal to R.id.text_path.
        int i = R.id.confirm_action_bar;
        View cancelId = ViewBindings.findChildViewById(inflate, i);
        if (cancelId != null) {
            LayoutBottomSheetCancelBinding cancelActionBar = LayoutBottomSheetCancelBinding.bind(cancelId);
            i = R.id.text_date;
            AppCompatTextView dateView = (AppCompatTextView)ViewBindings.findChildViewById(inflate, i);
            if (dateView != null) {
                i = R.id.text_name;
                AppCompatTextView nameView = (AppCompatTextView)ViewBindings.findChildViewById(inflate, i);
                if (nameView != null) {
                    i = R.id.text_path;
                    AppCompatTextView pathView = (AppCompatTextView)ViewBindings.findChildViewById(inflate, i);
                    if (pathView != null) {
                        i = R.id.text_size;
                        AppCompatTextView sizeView = (AppCompatTextView)ViewBindings.findChildViewById(inflate, i);
                        if (sizeView != null) {
                            i = R.id.title;
                            AppCompatTextView titleView = (AppCompatTextView)ViewBindings.findChildViewById(inflate, i);
                            if (titleView != null) {
                                // Content and skin are set only here, once all six views are known
                                // to exist.
                                addContentView(inflate);
                                setSkinManager(DialogStyle.of(activity));

                                titleView.setText("详情");

                                nameView.setText("名称：" + item.name);
                                pathView.setText("位置：" + item.path);
                                sizeView.setText("大小：".concat(FileSizeFormatter.format(item.size)));
                                // Date takes milliseconds, so lastModified is read as seconds and
                                // scaled: a value of 1,700 becomes 1,700,000 ms.
                                dateView.setText("时间：".concat(DateFormatter.format(new Date(item.lastModified * 1000))));

                                QMUIRoundButton btnCancel = cancelActionBar.btnCancel;
                                // The cancel button in the bound action bar gets a CancelClick
                                // that holds this sheet.
                                ViewsKt.onClick(btnCancel, new CancelClick(this, 4));

                                // Lets the user drag the sheet through the behavior
                                // QMUIBottomSheet exposes.
                                getBehavior().setAllowDrag(true);
                                return;
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName turns the numeric id into a
        // readable resource name for the message.
        final String missingId = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
