/*
 * Callbacks for the user info screen: one fills its text views from the user, two run the screen's
 * load and the view model's logout as coroutine blocks, and one saves a picked birthday.
 */
package app.ui.userinfo

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.mivovex.android.repository.network.api.model.UserInfoResponse
import com.mivovex.android.rocketbrowser.ui.user.UserInfoActivity
import com.mivovex.android.rocketbrowser.ui.user.UserInfoViewModel
import kotlinx.coroutines.CoroutineScope

/** Shows the user's fields. */
class UserInfoCollector(private val activity: UserInfoActivity) : suspend (UserInfoResponse?) -> Unit {
    override suspend fun invoke(user: UserInfoResponse?) {
        // A null user empties the nickname and phone and puts the unset label on gender and
        // birthday.
        activity.binding.tvNickname.text = user?.nickname
        activity.binding.tvPhone.text = user?.phone
        // Gender 0 and 1 map to the two labels; null or any other number shows the unset label.
        activity.binding.tvGender.text = when (user?.gender) {
            0 -> "男"
            1 -> "女"
            else -> "未设置"
        }
        activity.binding.tvBirthday.text = user?.birthday ?: "未设置"
    }
}

class StartedBlock(private val activity: UserInfoActivity) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.LoadUserCoroutine()
}

class LogoutBlock(private val viewModel: UserInfoViewModel) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.logout()
}

/** A picked birthday is saved as yyyy-MM-dd. */
class DateSetListener(private val activity: UserInfoActivity) : DatePickerDialog.OnDateSetListener {
    /**
     * DatePicker months start at 0, so month + 1: month 0, day 5 is saved as the four-digit year
     * followed by -01-05.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        (activity.viewModelLazy.value as UserInfoViewModel).update("birthday", "%04d-%02d-%02d".format(year, month + 1, dayOfMonth))
    }
}
