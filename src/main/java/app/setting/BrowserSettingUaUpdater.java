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
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        BrowserSettingUaUpdater browserSettingUaUpdater = new BrowserSettingUaUpdater(activity, continuation);
        browserSettingUaUpdater.ua = obj;
        return browserSettingUaUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BrowserSettingUaUpdater) create((UaInfo) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // A null UaInfo sets null text, so the field shows as empty.
        UaInfo uaInfo = (UaInfo) ua;
        BrowserSettingActivity browserSettingActivity = activity;
        ActivityBrowserSettingBinding binding = browserSettingActivity.binding;
        // Throws if the activity has not set binding yet.
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.textUa.setText(uaInfo != null ? uaInfo.name : null);
        return kotlin.Unit.INSTANCE;
    }
}
