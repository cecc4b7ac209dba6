/*
 * Coroutine body that, given a CoroutineScope, starts two child coroutines in that scope: one
 * collects setting state and one collects events for the browser settings activity. create copies
 * the scope argument into a fresh instance, and invoke runs create and then invokeSuspend.
 * invokeSuspend returns as soon as both are launched and waits for neither collector.
 */
package app.setting;

import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingActivity;

/**
 * 设置项状态和事件收集
 *
 * @param activity 设置Activity
 */
public final class BrowserSettingCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Set by create from its first argument; invokeSuspend casts it to CoroutineScope, so any
     * other type throws ClassCastException.
     */
    public Object scope;
    public final BrowserSettingActivity activity;

    public BrowserSettingCollector(BrowserSettingActivity activity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        BrowserSettingCollector browserSettingCollector = new BrowserSettingCollector(activity, continuation);
        browserSettingCollector.scope = value;
        return browserSettingCollector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((BrowserSettingCollector) create(value, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.scope;
        // Both launches share the scope, so they run concurrently rather than one after the other,
        // and cancelling that scope stops both collectors.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> new BrowserSettingStateCollector(activity).collect(c));
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> new BrowserSettingEventCollector(activity).collect(c));
        return kotlin.Unit.INSTANCE;
    }
}
