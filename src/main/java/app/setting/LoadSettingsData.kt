package app.setting

import app.useragent.FontSizeSettings
import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingViewModel
import kotlinx.coroutines.flow.first

class LoadSettingsData(private val viewModel: BrowserSettingViewModel) {
    suspend fun load(): Any =
        ((viewModel.state.value) as FontSizeSettings).fontSizeFlow().first()
}
