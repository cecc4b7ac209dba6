/*
 * Dispatches settings-screen actions chosen by an integer kind fixed at construction. The same
 * class also serves as the result callback for the dialogs it opens, by building a new handler
 * with another kind. Kinds 10 and 21 open font-size and user-agent pickers, whose picks come back
 * as kinds 3 and 11. The remaining kinds finish the screen, clear data, or open About Us, and any
 * other kind opens the user agreement.
 */
package app.setting

import android.content.Intent
import app.dialog.ui.CheckboxSheetBuilder
import app.dialog.ui.KoinHolder
import app.dialog.ui.UserAgentDialog
import browser.BrowserLauncher
import com.mivovex.android.rocketbrowser.dialog.FontSizeBottomSheet
import com.mivovex.android.rocketbrowser.ui.setting.AboutUsActivity
import com.mivovex.android.rocketbrowser.ui.setting.SettingActivity
import com.csks.kbrowser.R
import com.mivovex.android.rocketbrowser.utils.showToast
import useragent.UserAgentItem
import kotlinx.coroutines.runBlocking

/**
 * 点击事件分发处理器
 */
class SettingActivityClickHandler(
    private val activity: SettingActivity,
    private val kind: Int
) : (Any?) -> Unit {
    /**
     * The expected type of param depends on kind: a Number for 3 and 17, a UserAgentItem or null
     * for 11 and 19, and it is unused otherwise.
     */
    override fun invoke(param: Any?) {
        when (kind) {
            2 -> {
                activity.finish()
            }
            3 -> {
                // Throws ClassCastException for a non-Number param; toInt truncates, so 16.7
                // becomes 16.
                val value = (param as Number).toInt()
                activity.viewModel.updateFontSize(value)
            }
            10 -> {
                // 字体大小
                val bottomSheet = FontSizeBottomSheet(
                    activity,
                    SettingActivityClickHandler(activity, 3)
                )
                // runBlocking blocks the main thread until the stored size loads, so the seek bar
                // starts at the saved value before the sheet appears.
                val fontSize = runBlocking { FontSizeLoader(activity.viewModel).load() }
                bottomSheet.binding.seekBar.progress = fontSize
                bottomSheet.show()
            }
            11 -> {
                val value = param as UserAgentItem?
                if (value != null) {
                    activity.viewModel.updateUserAgent(value.id)
                    activity.showToast("UA已切换到【${value.name}】")
                }
            }
            17 -> {
                val value = (param as Number).toInt()
                // Same as kind 3, but goes through the activity's lazy holder, which creates the
                // view model on first access.
                activity.viewModelLazy.value.updateFontSize(value)
            }
            19 -> {
                val value = param as UserAgentItem?
                if (value != null) {
                    activity.viewModelLazy.value.updateUserAgent(value.id)
                    activity.showToast("UA已切换到【${value.name}】")
                }
            }
            21 -> {
                // 切换UA
                val model = activity.viewModel
                // The list is loaded synchronously and cast unchecked to List<UserAgentItem>; the
                // chosen item returns through kind 11.
                val dialog = UserAgentDialog.create(
                    activity,
                    runBlocking { LoadSettingsData(model).load() } as List<UserAgentItem>,
                    SettingActivityClickHandler(activity, 11)
                )
                dialog.show()
            }
            27 -> {
                // 清缓存
                CheckboxSheetBuilder.showClearData(activity)
            }
            28 -> {
                // 关于我们
                activity.startActivity(Intent(activity, AboutUsActivity::class.java))
            }
            else -> {
                // Every kind not matched above, including 0, lands here and opens the user
                // agreement.
                // 用户协议
                BrowserLauncher.open(
                    activity,
                    KoinHolder.getUserAgreementUrl(),
                    activity.resources.getString(R.string.text_setting_user_agreement)
                )
            }
        }
    }

}
