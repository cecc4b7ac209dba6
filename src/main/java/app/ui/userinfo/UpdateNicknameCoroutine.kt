/*
 * Sends a nickname update through the account repository's result transformer, with onUpdated as
 * the repository hook. Success shows the new nickname and a toast, Error shows its message, and
 * any other result is ignored.
 */
package app.ui.userinfo

import app.account.AccountRepository
import app.account.UpdateNicknameRequest
import app.di.onUpdated
import com.mivovex.android.repository.network.Result
import com.mivovex.android.rocketbrowser.ui.user.UserInfoActivity
import com.mivovex.android.rocketbrowser.ui.user.UserInfoViewModel
import com.mivovex.android.rocketbrowser.utils.showToast

suspend fun UserInfoActivity.UpdateNicknameCoroutine(nickname: String)
{
    val repository = (viewModelLazy.value as UserInfoViewModel).repositoryLazy.value as AccountRepository
    when(val result = repository.resultTransformer().asResult(UpdateNicknameRequest(repository, nickname), modRepo = onUpdated))
    {
        is Result.Success ->
        {
            // The label changes only on Success, so after an Error the old nickname stays on
            // screen.
            binding.tvNickname.setText(nickname)
            showToast("操作成功")
        }
        is Result.Error -> showToast(result.error.errorMessage)
        else -> Unit
    }
}
