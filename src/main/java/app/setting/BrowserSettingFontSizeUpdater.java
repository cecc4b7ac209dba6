/*
 * Coroutine body that receives a font size percentage and shows it in the font size description on
 * the browser settings screen. create unboxes the value into percent, invoke chains create and
 * invokeSuspend, and invokeSuspend formats the number and sets the text.
 */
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
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        BrowserSettingFontSizeUpdater browserSettingFontSizeUpdater = new BrowserSettingFontSizeUpdater(activity, continuation);
        // The value must be a Number: null throws NullPointerException and any other type throws
        // ClassCastException, before any text is set.
        browserSettingFontSizeUpdater.percent = ((Number) value).intValue();
        return browserSettingFontSizeUpdater;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((BrowserSettingFontSizeUpdater) create(value, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        CharSequence charSequence;
        int percent = this.percent;
        // Exactly 100 shows the default label; any other value, including 0 or values above 100,
        // shows the number with a percent sign, e.g. 125 gives 125%.
        if (percent == 100) {
            charSequence = "默认";
        } else {
            charSequence = percent + "%";
        }
        ActivityBrowserSettingBinding binding = activity.binding;
        if (binding == null) {
            // Throws when the activity's binding is not yet assigned, so this must run only after
            // that binding exists.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.textFontSizeDesc.setText(charSequence);
        return kotlin.Unit.INSTANCE;
    }
}
