package app.setting

import app.useragent.FontSizeSettings
import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingViewModel

class SaveIntSetting(private val viewModel: BrowserSettingViewModel, private val value: Int) {
    /**
     * The cast throws unless the view model state is a FontSizeSettings.
     */
    suspend fun save() {
        (viewModel.state.value as FontSizeSettings).setFontSize(value)
    }
}
