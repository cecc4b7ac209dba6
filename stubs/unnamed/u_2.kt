package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.Timer

/**
 * Stand-in for the ad SDK's cold-start init helper (with d3, f3, k3, z1 and o_2/a_2 here): it
 * waits until the SDK is ready, then runs the init once on its handler. [e] is set when the init
 * starts, [f] when it has run; [c_3] polls readiness, [d_3] is a timer the SDK may hold.
 */
class u_2(val context: Context) {
    var e = false
    var f = false
    var c_3: Timer? = null
    var d_3: Timer? = null
    private val handler = Handler(Looper.getMainLooper())

    fun b(): Handler = handler
}
