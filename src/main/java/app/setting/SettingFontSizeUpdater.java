/*
 * Coroutine body that receives a font size percentage and shows it on the settings screen, finding
 * the description text by ID under the binding's root view. create unboxes the value into percent,
 * and invoke chains create and invokeSuspend.
 */
package app.setting;

import android.widget.TextView;

import com.mivovex.android.rocketbrowser.databinding.ActivitySettingBinding;
import com.mivovex.android.rocketbrowser.ui.setting.SettingActivity;
import com.csks.kbrowser.R;

/**
 * 更新字体大小显示文本
 *
 * @param activity 设置Activity
 */
public final class SettingFontSizeUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public int percent;
    public final SettingActivity activity;

    public SettingFontSizeUpdater(SettingActivity activity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        SettingFontSizeUpdater settingFontSizeUpdater = new SettingFontSizeUpdater(activity, continuation);
        // A null value throws NullPointerException here and a non-Number value throws
        // ClassCastException.
        settingFontSizeUpdater.percent = ((Number) value).intValue();
        return settingFontSizeUpdater;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((SettingFontSizeUpdater) create(value, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        CharSequence charSequence;
        int percent = this.percent;
        // 100 shows the default label and every other value shows the number plus a percent sign,
        // e.g. 90 becomes 90%.
        if (percent == 100) {
            charSequence = "默认";
        } else {
            charSequence = percent + "%";
        }
        ActivitySettingBinding binding = this.activity.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The view is found by ID rather than taken from a binding field; if the layout lacks it,
        // the update is skipped without error instead of throwing.
        TextView textView = binding.rootView.findViewById(R.id.text_font_size_desc);
        if (textView != null) {
            textView.setText(charSequence);
        }
        return kotlin.Unit.INSTANCE;
    }
}
