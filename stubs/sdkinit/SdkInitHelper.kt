package sdkinit

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.Timer

/**
 * Stand-in for the ad SDK's cold-start init helper (with the other classes here): it waits until
 * the SDK is ready, then runs the init once on its [handler]. [initStarted] is set when the init
 * starts, [initDone] when it has run; [readyPoller] polls readiness, [sdkTimer] is a timer the SDK
 * may hold.
 */
class SdkInitHelper(val context: Context) {
    var initStarted = false
    var initDone = false
    var readyPoller: Timer? = null
    var sdkTimer: Timer? = null
    val handler = Handler(Looper.getMainLooper())
}
