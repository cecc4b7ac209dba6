package unnamed

import android.app.Application

/** Stand-in (see [u_2]): kind 0 runs the SDK init, once per helper. */
class a_2(
    private val helper: u_2,
    private val app: Application,
    private val initParam: Any?,
    private val callback: f3.a_2,
    private val kind: Int,
) : Runnable {
    override fun run() {
        if (kind == 0 && !helper.e) {
            helper.e = true
            d3.a_2.b = true
            helper.f = true
        }
    }
}
