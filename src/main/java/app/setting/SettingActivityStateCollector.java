/*
 * Coroutine body that, given a CoroutineScope, launches two observers of the settings activity in
 * that scope: one follows the current setting and one follows the setting state. create copies the
 * scope argument into a fresh instance, and invoke runs create and then invokeSuspend.
 * invokeSuspend returns after launching and does not wait for the observers.
 */
package app.setting;

import com.mivovex.android.rocketbrowser.ui.setting.SettingActivity;

/**
 * 状态与事件收集
 *
 * @param activity 设置Activity
 */
public final class SettingActivityStateCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Scope handed in through create; it must be a CoroutineScope or invokeSuspend throws
     * ClassCastException.
     */
    public Object scope;
    public final SettingActivity activity;

    public SettingActivityStateCollector(SettingActivity activity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        SettingActivityStateCollector settingActivityStateCollector = new SettingActivityStateCollector(activity, continuation);
        settingActivityStateCollector.scope = value;
        return settingActivityStateCollector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((SettingActivityStateCollector) create(value, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.scope;
        // 在同一作用域中启动两个收集协程
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> new ObserveCurrentSetting(activity).observe(c));
        // Neither launch is awaited, so the two observers run concurrently, invokeSuspend returns
        // Unit at once, and cancelling the scope ends both.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> new ObserveSettingState(activity).observe(c));
        return kotlin.Unit.INSTANCE;
    }
}
