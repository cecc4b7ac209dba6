/*
 * Coroutine body that receives the selected UA info and writes its name into the UA text on the
 * browser settings screen. create stores the value, invoke chains create and invokeSuspend, and
 * invokeSuspend performs the update each time it is called.
 */
package app.setting;

import app.ua.UaInfo;

import com.mivovex.android.rocketbrowser.databinding.ActivityBrowserSettingBinding;
import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingActivity;

/**
 * 更新UA显示文本
 *
 * @param activity 设置Activity
 */
public final class BrowserSettingUaUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object ua;
    public final BrowserSettingActivity activity;

    public BrowserSettingUaUpdater(BrowserSettingActivity activity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        BrowserSettingUaUpdater browserSettingUaUpdater = new BrowserSettingUaUpdater(activity, continuation);
        browserSettingUaUpdater.ua = value;
        return browserSettingUaUpdater;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((BrowserSettingUaUpdater) create(value, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // A null value is allowed and clears the text; a value of any type other than UaInfo
        // throws ClassCastException.
        UaInfo uaInfo = (UaInfo) ua;
        ActivityBrowserSettingBinding binding = activity.binding;
        if (binding == null) {
            // Throws when the activity binding is not yet assigned, before any text is touched.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.textUa.setText(uaInfo != null ? uaInfo.name : null);
        return kotlin.Unit.INSTANCE;
    }
}
