package unnamed

import android.app.Application
import java.util.TimerTask
import kotlin.jvm.internal.Ref

/** Stand-in (see [u_2]): polls readiness; once ready it stops and posts the init to the handler. */
class o_2(
    private val ready: Ref.BooleanRef,
    private val helper: u_2,
    private val app: Application,
    private val initParam: Any?,
    private val callback: f3.a_2,
) : TimerTask() {
    override fun run() {
        ready.element = k3.a_2.a()
        if (ready.element) {
            helper.c_3?.cancel()
            helper.b().post(a_2(helper, app, initParam, callback, 0))
        }
    }
}
