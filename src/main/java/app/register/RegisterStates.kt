package app.register

import com.mivovex.android.repository.network.api.model.UserInfoResponse
import com.mivovex.android.rocketbrowser.ui.register.PhoneRegisterFragment
import com.mivovex.android.rocketbrowser.ui.register.RegisterActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** One second of the code button's countdown, and its end. */
class CountdownTick(val seconds: Int)

object CountdownFinished

/** While a request runs, the login button waits. */
class FormStateHandler(private val activity: RegisterActivity) : suspend (Boolean) -> Unit {
    override suspend fun invoke(running: Boolean) {
        activity.shownForm()?.btnLogin?.isEnabled = !running
    }
}

/** A logged-in user ends the login screen. */
class LoginStateHandler(private val activity: RegisterActivity) : suspend (UserInfoResponse?) -> Unit {
    override suspend fun invoke(user: UserInfoResponse?) {
        if (user != null) RegisterActivityEventAction(activity, 0)()
    }
}

/** The code field tells where the last code went. */
class PhoneStateHandler(private val activity: RegisterActivity) : suspend (String) -> Unit {
    override suspend fun invoke(phone: String) {
        activity.shownForm()?.codeInput?.hint = if (phone.isEmpty()) "请输入验证码" else "验证码已发送至$phone"
    }
}

/** The login form, once its view exists. */
private fun RegisterActivity.shownForm() = fragment?.takeIf { it.view != null }?.binding

class PhoneRegisterCreatedBlock(private val fragment: PhoneRegisterFragment) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { ObserveRegisterStateJob(fragment).execute() }
    }
}
