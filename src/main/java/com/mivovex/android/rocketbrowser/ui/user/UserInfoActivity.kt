/*
 * Shows the user page: back, gender, birthday, logout and delete go to one click class told apart
 * by an index, while the nickname row opens an edit dialog prefilled with the shown nickname,
 * whose result is saved in a coroutine. The view model is held as an untyped lazy and cast to
 * UserInfoViewModel in updateGender.
 */
package com.mivovex.android.rocketbrowser.ui.user

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.browser.actions.ViewModelInitializer
import app.ui.userinfo.RepeatLifecycleCoroutine
import app.ui.userinfo.UpdateNicknameCoroutine
import app.ui.userinfo.UserInfoClickHandler
import com.mivovex.android.rocketbrowser.databinding.ActivityUserInfoBinding
import com.mivovex.android.rocketbrowser.dialog.SingleEditDialog
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import com.mivovex.android.rocketbrowser.utils.onClick
import kotlinx.coroutines.launch

/** The logged-in user: nickname, gender, birthday and phone; logging out and deleting the account. */
class UserInfoActivity : BaseActivity() {
    val viewModelLazy: Lazy<Any?> = lazy { ViewModelInitializer(this, null, 21)() }
    lateinit var binding: ActivityUserInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnBack.onClick(UserInfoClickHandler(this, 0))
        binding.rowNickname.onClick {
            SingleEditDialog(this, null) { dialog, _, nickname ->
                dialog.dismiss()
                // The dialog closes before the save starts, and the launch uses the activity's
                // lifecycle scope, so leaving the screen cancels it.
                lifecycleScope.launch { UpdateNicknameCoroutine(nickname) }
            }.apply { binding.editText.setText(this@UserInfoActivity.binding.tvNickname.text) }.show()
        }
        binding.rowGender.onClick(UserInfoClickHandler(this, 5))
        binding.rowBirthday.onClick(UserInfoClickHandler(this, 7))
        binding.btnLogout.onClick(UserInfoClickHandler(this, 8))
        binding.btnDelete.onClick(UserInfoClickHandler(this, 9))
        lifecycleScope.launch { RepeatLifecycleCoroutine() }
    }

    companion object {
        fun updateGender(activity: UserInfoActivity, gender: Int) =
            (activity.viewModelLazy.value as UserInfoViewModel).update("gender", gender.toString())
    }
}
