/*
 * Hands an Int id to the user-agent settings' preferUserAgent and suspends until that call
 * returns.
 */
package app.setting

import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingViewModel

class SaveIntSetting(private val viewModel: BrowserSettingViewModel, private val value: Int) {
    suspend fun save() {
        viewModel.userAgentSettings.value.preferUserAgent(value)
    }
}
