/*
 * Feeds each font size from the view model to a SettingFontSizeUpdater; collectLatest cancels an
 * unfinished update when a newer size arrives.
 */
package app.setting

import com.mivovex.android.rocketbrowser.ui.setting.SettingActivity
import kotlinx.coroutines.flow.collectLatest

class ObserveCurrentSetting(private val activity: SettingActivity) {
    suspend fun observe() {
        activity.viewModel.fontSizeFlow.collectLatest(SettingFontSizeUpdater(activity, null) as suspend (Int) -> Unit)
    }
}
