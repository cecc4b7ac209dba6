/*
 * Handles clicks on the phone register screen, with the action chosen by kind. Sending a code and
 * logging in share one path in the view's lifecycle scope: require the terms box, validate the
 * inputs with toasts, call the view model on the IO dispatcher, then report the Result. If the box
 * is unticked, a LoginConfirmDialog is shown instead, and its AgreeAndRetry callback re-runs this
 * same listener. A sent code starts a countdown emitted as view model events, and a successful
 * login finishes the activity.
 */
package app.register

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.mivovex.android.repository.network.Result
import com.mivovex.android.rocketbrowser.dialog.LoginConfirmDialog
import com.mivovex.android.rocketbrowser.ui.register.PhoneRegisterFragment
import callbacks.Callback
import com.mivovex.android.rocketbrowser.utils.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Is a plain View click function, so one instance per kind can be set as a listener; fragment is
 * public so AgreeAndRetry can reach the checkbox.
 */
class PhoneRegisterClickListener(
    val fragment: PhoneRegisterFragment,
    private val kind: Int
) : (View) -> Unit {

    /**
     * kind 1 toggles the checkbox, 2 sends a code, 3 logs in (both asking first to agree to the
     * terms when the box is not ticked), any other goes back.
     */
    override fun invoke(view: View) {
        when (kind) {
            1 -> fragment.binding.checkBox.toggle()
            2 -> fragment.viewLifecycleOwner.lifecycleScope.launch {
                // The coroutine ends once the dialog is shown; agreeing re-enters invoke with the
                // same view, and the ticked box lets it pass this check.
                if (!fragment.binding.checkBox.isChecked) return@launch LoginConfirmDialog(fragment.requireContext(), AgreeAndRetry(this@PhoneRegisterClickListener, view)).show()
                // A null text becomes an empty string, which then stops at the blank check.
                val phone = fragment.binding.phoneInput.text?.toString().orEmpty()
                when {
                    phone.isBlank() -> {
                        fragment.showToast("请输入手机号码")
                        return@launch
                    }
                    // Only the length is tested, so 11 characters pass, while 10 or 12 stop with a
                    // toast.
                    phone.length != 11 -> {
                        fragment.showToast("手机号码格式不正确")
                        return@launch
                    }
                }
                // The request runs on the IO dispatcher, then resumes on the lifecycle scope's
                // main dispatcher to show toasts.
                val result = withContext(Dispatchers.IO) {
                    fragment.viewModel.sendCode(phone)
                }
                if (result is Result.Success) {
                    fragment.showToast("验证码已成功发送到您的手机")
                    val viewModel = fragment.viewModel
                    // The countdown runs in viewModelScope, so it keeps going if the fragment's
                    // view is destroyed and stops only when the view model is cleared.
                    viewModel.viewModelScope.launch {
                        // Count down from 60, one tick per second
                        val seconds = 60
                        for (i in 0 until seconds) {
                            // Ticks carry 60, 59, down to 1; tryEmit does not suspend, so the
                            // one-second pacing comes only from delay.
                            viewModel.uiEvents.tryEmit(CountdownTick(seconds - i))
                            delay(1000L)
                        }
                        // Sent after the last delay, about 60 seconds after the first tick.
                        viewModel.uiEvents.tryEmit(CountdownFinished)
                    }
                } else if (result is Result.Error) {
                    fragment.showToast(result.error.errorMessage)
                }
            }
            3 -> fragment.viewLifecycleOwner.lifecycleScope.launch {
                // Same agreement gate as sending a code; the retry re-runs the login path.
                if (!fragment.binding.checkBox.isChecked) return@launch LoginConfirmDialog(fragment.requireContext(), AgreeAndRetry(this@PhoneRegisterClickListener, view)).show()
                val phone = fragment.binding.phoneInput.text?.toString().orEmpty()
                val code = fragment.binding.codeInput.text?.toString().orEmpty()
                when {
                    phone.isBlank() -> {
                        fragment.showToast("请输入手机号码")
                        return@launch
                    }
                    phone.length != 11 -> {
                        fragment.showToast("手机号码格式不正确")
                        return@launch
                    }
                    // The code is only checked for blankness, not length.
                    code.isBlank() -> {
                        fragment.showToast("请输入验证码")
                        return@launch
                    }
                }
                val result = withContext(Dispatchers.IO) {
                    fragment.viewModel.login(phone, code)
                }
                if (result is Result.Success) {
                    fragment.showToast("登录成功")
                    // Finishing the host activity closes the whole register screen after login.
                    fragment.requireActivity().finish()
                } else if (result is Result.Error) {
                    fragment.showToast(result.error.message)
                }
            }
            else -> fragment.backPressedDispatcher?.onBackPressed()
        }
    }
}

/** Agreeing in the login confirm dialog ticks the box and runs the click again. */
class AgreeAndRetry(private val click: PhoneRegisterClickListener, private val view: View) : Callback {
    /**
     * Ticking the box before re-running the click makes the checkbox test pass, so the dialog does
     * not open again.
     */
    override fun invoke() {
        click.fragment.binding.checkBox.isChecked = true
        click(view)
    }
}
