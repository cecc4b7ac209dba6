package app.setting;

import com.mivovex.android.rocketbrowser.ui.setting.SettingActivity;

/**
 * 状态与事件收集
 *
 * @param activity 设置Activity
 */
public final class SettingActivityStateCollector extends t7.h implements a8.e {
    public Object scope;
    public final SettingActivity activity;

    public SettingActivityStateCollector(SettingActivity activity, r7.d continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final r7.d create(Object obj, r7.d continuation) {
        // Each run gets a fresh instance holding its own scope, so no state is shared between
        // runs.
        SettingActivityStateCollector settingActivityStateCollector = new SettingActivityStateCollector(activity, continuation);
        settingActivityStateCollector.scope = obj;
        return settingActivityStateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SettingActivityStateCollector) create((k8.c0_2) obj, (r7.d) obj2)).invokeSuspend(n7.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.bumptech.glide.d.S(obj);
        // Both launches below use this scope, so they share its lifetime. The method returns
        // without waiting for either.
        k8.c0_2 scope = (k8.c0_2) this.scope;
        // 在同一作用域中启动两个收集协程
        com.bumptech.glide.e.e0(scope, null, 0, new ObserveCurrentSetting(activity, null), 3);
        com.bumptech.glide.e.e0(scope, null, 0, new ObserveSettingState(activity, null), 3);
        return n7.n_2.a;
    }
}
