package app.setting;

import app.ua.UaInfo;

import com.mivovex.android.rocketbrowser.databinding.ActivityBrowserSettingBinding;
import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingActivity;

/**
 * 更新UA显示文本
 *
 * @param activity 设置Activity
 */
public final class BrowserSettingUaUpdater extends t7.h implements a8.e {
    public Object ua;
    public final BrowserSettingActivity activity;

    public BrowserSettingUaUpdater(BrowserSettingActivity activity, r7.d continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final r7.d create(Object obj, r7.d continuation) {
        BrowserSettingUaUpdater browserSettingUaUpdater = new BrowserSettingUaUpdater(activity, continuation);
        browserSettingUaUpdater.ua = obj;
        return browserSettingUaUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BrowserSettingUaUpdater) create((UaInfo) obj, (r7.d) obj2)).invokeSuspend(n7.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.bumptech.glide.d.S(obj);
        // A null UaInfo sets null text, so the field shows as empty.
        UaInfo uaInfo = (UaInfo) ua;
        BrowserSettingActivity browserSettingActivity = activity;
        ActivityBrowserSettingBinding binding = browserSettingActivity.binding;
        // Throws if the activity has not set binding yet.
        if (binding == null) {
            com.bumptech.glide.e.v0("binding");
            throw null;
        }
        binding.textUa.setText(uaInfo != null ? uaInfo.name : null);
        return n7.n_2.a;
    }
}
