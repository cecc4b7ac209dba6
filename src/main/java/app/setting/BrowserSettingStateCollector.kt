/*
 * Passes each value of the view model's state flow to a collector bound to the activity, and
 * suspends while collection lasts.
 */
package app.setting

import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingActivity

class BrowserSettingStateCollector(
    private val activity: BrowserSettingActivity
) {
    suspend fun collect() {
        activity.viewModel.stateFlow.collect(
            BrowserSettingStateFlowCollector(activity)
        )
    }
}
