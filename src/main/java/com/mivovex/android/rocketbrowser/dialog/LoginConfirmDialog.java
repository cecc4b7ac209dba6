/*
 * Builds a login confirmation dialog whose body holds a consent sentence with two clickable
 * agreement links, above a button group with confirm and cancel buttons. The constructor checks
 * that the four required views exist, then sets the skin and the full-size content. It next builds
 * the linked text and wires the buttons. The confirm button gets a ConfirmDismissClick holding the
 * caller's callback, while cancel gets DismissAction.INSTANCE in its place. If any view is
 * missing, an exception names it and no content is set.
 */
package com.mivovex.android.rocketbrowser.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.databinding.LayoutBottomSheetConfirmBinding;
import com.csks.kbrowser.R;
import com.mivovex.android.rocketbrowser.utils.ViewsKt;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import callbacks.Callback;

import app.dialog.ui.ConfirmDismissClick;
import app.dialog.ui.PrivacyDialog;

import span.UrlLinkSpan;

import support.DismissAction;

public final class LoginConfirmDialog extends QMUIBaseDialog {


    public LoginConfirmDialog(Context context, Callback callback) {
        super(context, R.style.MessageDialogStyle);

        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_login_confirm, null, false);
        // As in each lookup below, i keeps the id of the view being checked, so the exception at
        // the end can name the one that is missing.
        int i = R.id.button_group;
        View btnGroup = ViewBindings.findChildViewById(inflate, i);
        if (btnGroup != null) {
            LayoutBottomSheetConfirmBinding buttonGroup = LayoutBottomSheetConfirmBinding.bind(btnGroup);
            i = R.id.content;
            QMUISpanTouchFixTextView content = (QMUISpanTouchFixTextView)ViewBindings.findChildViewById(inflate, i);
            if (content != null) {
                i = R.id.privacy_container;
                QMUIConstraintLayout privacyContainer = (QMUIConstraintLayout)ViewBindings.findChildViewById(inflate, i);
                if (privacyContainer != null) {
                    i = R.id.title;
                    AppCompatTextView title = (AppCompatTextView)ViewBindings.findChildViewById(inflate, i);
                    if (title != null) {
                        // The root is cast to ConstraintLayout because setContentView below takes
                        // it as the dialog's whole content.
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;

                        setSkinManager(QMUISkinManager.defaultInstance(context));

                        // MATCH_PARENT in both directions makes the layout fill the dialog window
                        // instead of wrapping its content.
                        setContentView(constraintLayout, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                        // Without LinkMovementMethod the text view would draw the link spans but
                        // would not route taps to them.
                        content.setMovementMethod(LinkMovementMethod.getInstance());

                        SpannableStringBuilder ssb = new SpannableStringBuilder();
                        ssb.append("我已阅读并同意");
                        // Each agreement title gets a UrlLinkSpan holding its URL from
                        // PrivacyDialog, the primaryBlue color and a label.
                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended just before or after the
                        // title out of the span, so the separator that follows stays plain.
                        ssb.append(
                                "《服务协议》",
                                new UrlLinkSpan(PrivacyDialog.Companion.getServiceUrl(), context.getColor(R.color.primaryBlue), "服务协议"),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                        ssb.append("和");
                        ssb.append(
                                "《隐私协议》",
                                new UrlLinkSpan(PrivacyDialog.Companion.getPolicyUrl(), context.getColor(R.color.primaryBlue), "隐私协议"),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // SpannedString copies the builder, spans included, into immutable text
                        // before it is handed to the view.
                        Spanned spanned = new SpannedString(ssb);
                        content.setText(spanned);

                        QMUIRoundButton sure = buttonGroup.btnSure;
                        // ConfirmDismissClick also receives this dialog, with 0 here and 1 for the
                        // cancel button.
                        ViewsKt.onClick(sure, new ConfirmDismissClick(callback, this, 0));

                        QMUIRoundButton cancel = buttonGroup.btnCancel;
                        ViewsKt.onClick(cancel, new ConfirmDismissClick(DismissAction.INSTANCE, this ,1));
                        return;
                    }
                }
            }
        }

        // Runs only when a lookup failed; the resource name for i goes into the message.
        final String missingId = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
