/*
 * Click handler for the user info screen that dispatches on mode. Mode 0 closes the activity, 5
 * opens a gender bottom sheet, 7 a date picker, 8 a logout confirmation, and any other mode an
 * account deletion confirmation. Each dialog hands its result to other code: the picked gender
 * goes to UserInfoActivity.updateGender, a picked date to DateSetListener, logout to LogoutBlock
 * on the view model scope, and deletion to DeleteAccountCoroutine on the activity's lifecycle
 * scope.
 */
package app.ui.userinfo

import android.app.DatePickerDialog
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.dialog.ui.SheetDismissClick
import app.dialog.ui.SheetOptionClick
import app.style.DialogStyle
import com.mivovex.android.rocketbrowser.dialog.MessageConfirmDialog
import com.mivovex.android.rocketbrowser.ui.user.UserInfoActivity
import com.mivovex.android.rocketbrowser.ui.user.UserInfoViewModel
import com.csks.kbrowser.R
import com.mivovex.android.rocketbrowser.utils.onClick
import com.mivovex.android.rocketbrowser.utils.showToast
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import kotlinx.coroutines.launch

class UserInfoClickHandler(
    private val activity: UserInfoActivity,
    private val mode: Int
) : (View) -> Unit
{
    override fun invoke(it: View)
    {
        when(mode)
        {
            0 -> activity.finish()
            5 ->
            {
                // Forwards the picked gender value, together with this activity, to updateGender.
                val onGenderPicked: (Int) -> Unit = { gender -> UserInfoActivity.updateGender(activity, gender) }
                // The layout is inflated with no parent, so its root stays detached until
                // addContentView places it in the sheet.
                val content = LayoutInflater.from(activity).inflate(R.layout.dialog_gender_pick, null, false)
                // Bind the gender picker layout; a missing view fails like a generated binding does
                var missingId = R.id.btn_cancel
                val btnCancel = ViewBindings.findChildViewById<QMUIRoundButton>(content, R.id.btn_cancel)
                if (btnCancel != null)
                {
                    // Each step sets missingId before its lookup. If btn_man is absent, the chain
                    // exits with missingId still equal to btn_man, and the exception below names
                    // that view.
                    missingId = R.id.btn_man
                    val btnMan = ViewBindings.findChildViewById<AppCompatTextView>(content, R.id.btn_man)
                    if (btnMan != null)
                    {
                        missingId = R.id.btn_woman
                        val btnWoman = ViewBindings.findChildViewById<AppCompatTextView>(content, R.id.btn_woman)
                        if (btnWoman != null)
                        {
                            missingId = R.id.divider
                            // The two dividers are only checked for presence, and their views are
                            // not used afterwards.
                            if (ViewBindings.findChildViewById<View>(content, R.id.divider) != null)
                            {
                                missingId = R.id.divider2
                                if (ViewBindings.findChildViewById<View>(content, R.id.divider2) != null)
                                {
                                    // The cast expects the layout root to be a ConstraintLayout,
                                    // and any other root type throws ClassCastException.
                                    val layout = content as ConstraintLayout
                                    val sheet = QMUIBottomSheet(activity, 0)
                                    sheet.setSkinManager(DialogStyle.of(activity))
                                    // Converts 16 dp to pixels: at density 2.0 the radius is 32
                                    // px, and toInt truncates any fraction.
                                    sheet.setRadius((16 * activity.resources.displayMetrics.density).toInt())
                                    sheet.addContentView(layout)
                                    btnMan.onClick(SheetOptionClick(onGenderPicked, sheet, 0))
                                    btnWoman.onClick(SheetOptionClick(onGenderPicked, sheet, 1))
                                    btnCancel.onClick(SheetDismissClick(sheet, 2))
                                    sheet.show()
                                    // Returning here skips the exception below, so that exception
                                    // is reached only when one of the lookups failed.
                                    return
                                }
                            }
                        }
                    }
                }
                val resourceName = content.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            7 ->
            {
                // Built from the context alone, the picker opens on the current date, and
                // DateSetListener receives the date the user sets.
                DatePickerDialog(activity).apply {
                    setOnDateSetListener(DateSetListener(activity))
                }.show()
            }
            8 ->
            {
                // The trailing lambda is handed to the dialog as its confirm action.
                val dialog = MessageConfirmDialog(activity)
                {
                    val viewModel = activity.viewModelLazy.value as UserInfoViewModel
                    // launch does not wait for LogoutBlock, so the toast and finish go ahead while
                    // the logout may still be running.
                    viewModel.viewModelScope.launch(block = LogoutBlock(viewModel))
                    activity.showToast("成功退出登录") { activity.finish() }
                }
                dialog.title = "退出登录"
                dialog.message = "确定要退出登录吗？退出登录后将无法使用相关服务"
                dialog.showDialog()
            }
            else ->
            {
                val dialog = MessageConfirmDialog(activity)
                {
                    // Deletion runs in the activity's lifecycle scope, so it is cancelled if the
                    // activity is destroyed before the request completes. The toast and finish
                    // happen inside DeleteAccountCoroutine.
                    activity.lifecycleScope.launch { activity.DeleteAccountCoroutine() }
                }
                dialog.title = "账号注销"
                dialog.message = "是否确认注销账号？注销后您在浏览器的相关数据将全部清空！"
                dialog.showDialog()
            }

        }
    }
}
