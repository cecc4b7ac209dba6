/*
 * Feeds each UA value, possibly null, from the view model to a SettingUaUpdater; collectLatest
 * cancels a pending update when a newer value is emitted.
 */
package app.setting

import com.mivovex.android.rocketbrowser.ui.setting.SettingActivity
import app.ua.UaInfo
import kotlinx.coroutines.flow.collectLatest

class ObserveSettingState(private val activity: SettingActivity) {
    suspend fun observe() {
        activity.viewModel.uaFlow.collectLatest(SettingUaUpdater(activity, null) as suspend (UaInfo?) -> Unit)
    }
}
