/*
 * Coroutine body that receives the selected UA info and shows its name in the UA text on the
 * settings screen, finding that text by ID under the binding root. create stores the value, and
 * invoke chains create and invokeSuspend.
 */
package app.setting;

import android.widget.TextView;

import app.ua.UaInfo;

import com.mivovex.android.rocketbrowser.databinding.ActivitySettingBinding;
import com.mivovex.android.rocketbrowser.ui.setting.SettingActivity;
import com.csks.kbrowser.R;

/**
 * 更新UA显示文本
 *
 * @param activity 设置Activity
 */
public final class SettingUaUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object ua;
    public final SettingActivity activity;

    public SettingUaUpdater(SettingActivity activity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        SettingUaUpdater settingUaUpdater = new SettingUaUpdater(activity, continuation);
        settingUaUpdater.ua = value;
        return settingUaUpdater;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((SettingUaUpdater) create(value, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // Null is accepted and clears the text; a value that is not a UaInfo throws
        // ClassCastException.
        UaInfo uaInfo = (UaInfo) ua;
        ActivitySettingBinding binding = this.activity.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // If no view with this ID is present, the update is skipped without error, while the
        // binding check above still throws when the binding is unset.
        TextView textView = binding.rootView.findViewById(R.id.text_ua);
        if (textView != null) {
            textView.setText(uaInfo != null ? uaInfo.name : null);
        }
        return kotlin.Unit.INSTANCE;
    }
}
