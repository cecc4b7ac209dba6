package sdkinit

import android.app.Application

/** Stand-in (see [SdkInitHelper]): kind 0 runs the SDK init, once per helper. */
class SdkInitTask(
    private val helper: SdkInitHelper,
    private val app: Application,
    private val initParam: Any?,
    private val callback: SdkInitCallback,
    private val kind: Int,
) : Runnable {
    override fun run() {
        if (kind == 0 && !helper.initStarted) {
            helper.initStarted = true
            SdkInitState.initialised = true
            helper.initDone = true
        }
    }
}
