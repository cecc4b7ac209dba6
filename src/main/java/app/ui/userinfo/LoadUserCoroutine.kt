/*
 * Collects the view model's userInfo flow into a UserInfoCollector, and collectLatest cancels a
 * running collector call whenever a newer value arrives.
 */
package app.ui.userinfo

import com.mivovex.android.rocketbrowser.ui.user.UserInfoActivity
import com.mivovex.android.rocketbrowser.ui.user.UserInfoViewModel
import kotlinx.coroutines.flow.collectLatest

suspend fun UserInfoActivity.LoadUserCoroutine()
{
    (viewModelLazy.value as UserInfoViewModel).userInfo.collectLatest(UserInfoCollector(this))
}
