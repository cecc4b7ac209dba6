package app.setting;

import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingActivity;

/**
 * 设置项状态和事件收集
 *
 * @param activity 设置Activity
 */
public final class BrowserSettingCollector extends t7.h implements a8.e {
    public Object scope;
    public final BrowserSettingActivity activity;

    public BrowserSettingCollector(BrowserSettingActivity activity, r7.d continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final r7.d create(Object obj, r7.d continuation) {
        // A new instance is made per run, bound to the scope passed in.
        BrowserSettingCollector browserSettingCollector = new BrowserSettingCollector(activity, continuation);
        browserSettingCollector.scope = obj;
        return browserSettingCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BrowserSettingCollector) create((k8.c0_2) obj, (r7.d) obj2)).invokeSuspend(n7.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.bumptech.glide.d.S(obj);
        k8.c0_2 scope = (k8.c0_2) this.scope;
        // Both collectors share this scope's lifetime. This method returns after launching them
        // without waiting.
        com.bumptech.glide.e.e0(scope, null, 0, new BrowserSettingStateCollector(activity, null), 3);
        com.bumptech.glide.e.e0(scope, null, 0, new BrowserSettingEventCollector(activity, null), 3);
        return n7.n_2.a;
    }
}
