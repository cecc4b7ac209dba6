/*
 * Collects countdown events into the send-code button of the phone login fragment. Each tick shows
 * the remaining seconds and disables the button; the finish event restores its label and enables
 * it. Values of any other type leave the button unchanged.
 */
package app.handler

import app.register.CountdownFinished
import app.register.CountdownTick
import com.mivovex.android.rocketbrowser.ui.register.PhoneRegisterFragment
import kotlinx.coroutines.flow.FlowCollector

/** Counts the seconds down on the code button, which waits until the end. */
class RegisterEventHandler(private val fragment: PhoneRegisterFragment, private val kind: Int) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        val button = fragment.binding.btnSendCode
        when (value) {
            is CountdownTick -> {
                button.text = "${value.seconds}s"
                button.isEnabled = false
            }
            CountdownFinished -> {
                button.text = "获取验证码"
                button.isEnabled = true
            }
        }
    }
}
