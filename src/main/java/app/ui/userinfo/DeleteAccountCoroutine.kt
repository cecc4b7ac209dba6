package app.ui.userinfo

import app.account.AccountRepository
import app.account.DeleteAccountRequest
import app.account.DeleteAccountResultHandler
import app.di.onDeleted
import com.mivovex.android.repository.network.Result
import com.mivovex.android.rocketbrowser.ui.user.UserInfoActivity
import com.mivovex.android.rocketbrowser.ui.user.UserInfoViewModel

suspend fun UserInfoActivity.DeleteAccountCoroutine()
{
    // Both casts throw ClassCastException if the view model or repository has another type.
    val m = (viewModelLazy.value as UserInfoViewModel).repositoryLazy.value as AccountRepository
    // Success closes the screen through the g0 callback, Error shows its message, and other
    // results are ignored.
    when(val result = m.resultTransformer().asResult(DeleteAccountRequest(m), DeleteAccountResultHandler(m), onDeleted))
    {
        is Result.Success -> com.bumptech.glide.c.g0(this, "账号已注销", { finish() }, 2)
        is Result.Error -> com.bumptech.glide.c.x(this, result.error.errorMessage)
        else -> Unit
    }
}
