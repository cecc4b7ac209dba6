package sdkinit

import android.app.Application
import java.util.TimerTask
import kotlin.jvm.internal.Ref

/** Stand-in (see [SdkInitHelper]): polls readiness; once ready it stops and posts the init to the handler. */
class SdkReadyPoller(
    private val ready: Ref.BooleanRef,
    private val helper: SdkInitHelper,
    private val app: Application,
    private val initParam: Any?,
    private val callback: SdkInitCallback,
) : TimerTask() {
    override fun run() {
        ready.element = SdkReadiness.isReady()
        if (ready.element) {
            helper.readyPoller?.cancel()
            helper.handler.post(SdkInitTask(helper, app, initParam, callback, 0))
        }
    }
}
