/*
 * Cleans up when a splash ad ends. It cancels the countdown, unregisters any sensor listener kept
 * in the shared holder, and removes the splash listener from the repository. When the Boolean is
 * true and the ad has a jump URL, it then opens that target. The holder is a shared reference, so
 * clearing it here clears it for whoever registered the listener.
 */
package app.setting

import ads.SplashRepository
import android.hardware.SensorEventListener
import com.jallenia.ad.net.SplashBean
import splash.SplashListener
import splash.SplashManager

class SplashDismissCallback(
    private val splashManager: SplashManager,
    private val sensorListenerHolder: kotlin.jvm.internal.Ref.ObjectRef<SensorEventListener?>,
    private val repository: SplashRepository,
    private val listener: SplashListener,
    private val splashBean: SplashBean,
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {

        // The timer is cancelled and then nulled, so a later invocation skips the cancel through
        // the safe call.
        splashManager.countDownTimer?.cancel()
        splashManager.countDownTimer = null

        sensorListenerHolder.element?.let { sensorListener ->
            val sensorManager = splashManager.sensorManager.value
            sensorManager.unregisterListener(sensorListener)
        }
        // The holder is cleared even when it was already null, so a repeated call never
        // unregisters twice.
        sensorListenerHolder.element = null

        repository.removeListener(listener)
        // A null or empty jump_url skips the jump; a null jump_type is passed as an empty string.
        if (value && !splashBean.jump_url.isNullOrEmpty()) {
            com.jallenia.ad.localfeed.JumpHelper.jump(
                splashManager.context,
                splashBean.jump_type ?: "",
                splashBean.jump_url ?: "",
            )
        }
    }
}
