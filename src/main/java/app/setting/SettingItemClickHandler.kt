/*
 * Handles taps on two settings items by a kind fixed at construction. Kind 0 opens the privacy
 * policy URL from the Koin holder in the in-app browser, titled with the privacy string resource.
 */
package app.setting

import android.content.Intent
import app.dialog.ui.KoinHolder
import browser.BrowserLauncher
import com.mivovex.android.rocketbrowser.ui.setting.FeedbackActivity
import com.mivovex.android.rocketbrowser.ui.setting.SettingActivity
import com.csks.kbrowser.R

/**
 * 点击事件分发处理器
 */
class SettingItemClickHandler(
    private val activity: SettingActivity,
    private val kind: Int
) : (Any?) -> Unit {
    /**
     * param is ignored and only kind picks the action, so any kind other than 0, such as 5, opens
     * the feedback screen.
     */
    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                // 隐私政策
                BrowserLauncher.open(
                    activity,
                    KoinHolder.getPrivacyUrl(),
                    activity.resources.getString(R.string.text_setting_privacy)
                )
            }
            else -> {
                // 意见反馈
                activity.startActivity(Intent(activity, FeedbackActivity::class.java))
            }
        }
    }
}
