package app.setting;

import com.mivovex.android.rocketbrowser.databinding.ActivityBrowserSettingBinding;
import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingActivity;

/**
 * 更新字体大小显示文本
 *
 * @param activity 设置Activity
 */
public final class BrowserSettingFontSizeUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public int percent;
    public final BrowserSettingActivity activity;

    public BrowserSettingFontSizeUpdater(BrowserSettingActivity activity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        BrowserSettingFontSizeUpdater browserSettingFontSizeUpdater = new BrowserSettingFontSizeUpdater(activity, continuation);
        // Any Number is accepted and truncated to int. For example, 112.7 becomes 112.
        browserSettingFontSizeUpdater.percent = ((Number) obj).intValue();
        return browserSettingFontSizeUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BrowserSettingFontSizeUpdater) create(Integer.valueOf(((Number) obj).intValue()), (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        CharSequence charSequence;
        int percent = this.percent;
        // Exactly 100 shows the default label. Any other value shows its percent, so 120 becomes
        // "120%" and 0 becomes "0%".
        if (percent == 100) {
            charSequence = "默认";
        } else {
            charSequence = percent + "%";
        }
        ActivityBrowserSettingBinding binding = activity.binding;
        // Throws if the activity has not set binding yet.
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.textFontSizeDesc.setText(charSequence);
        return kotlin.Unit.INSTANCE;
    }
}
