/*
 * Suspends for the first user-agent list emitted by the view model's settings and returns it
 * untyped, so callers must cast it.
 */
package app.setting

import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingViewModel
import kotlinx.coroutines.flow.first

class LoadSettingsData(private val viewModel: BrowserSettingViewModel) {
    suspend fun load(): Any =
        viewModel.userAgentSettings.value.userAgentsFlow().first()
}
