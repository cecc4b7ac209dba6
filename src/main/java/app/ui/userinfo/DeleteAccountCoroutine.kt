/*
 * Deletes the signed-in account from the user info screen and reports the outcome with a toast.
 * The request, its result handler and onDeleted all go through the repository's result
 * transformer.
 */
package app.ui.userinfo

import app.account.AccountRepository
import app.account.DeleteAccountRequest
import app.account.DeleteAccountResultHandler
import app.di.onDeleted
import com.mivovex.android.repository.network.Result
import com.mivovex.android.rocketbrowser.ui.user.UserInfoActivity
import com.mivovex.android.rocketbrowser.ui.user.UserInfoViewModel
import com.mivovex.android.rocketbrowser.utils.showToast

suspend fun UserInfoActivity.DeleteAccountCoroutine()
{
    // Both as casts throw ClassCastException if the lazies hold objects of other types.
    val repository = (viewModelLazy.value as UserInfoViewModel).repositoryLazy.value as AccountRepository
    // Success closes the screen after its message, Error shows its message, and other
    // results are ignored.
    when(val result = repository.resultTransformer().asResult(DeleteAccountRequest(repository), DeleteAccountResultHandler(repository), onDeleted))
    {
        is Result.Success -> showToast("账号已注销") { finish() }
        is Result.Error -> showToast(result.error.errorMessage)
        else -> Unit
    }
}
