/*
 * Feeds every value of the view model's switch flow to a collector bound to the activity, and
 * suspends while collection runs.
 */
package app.setting

import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingActivity

class BrowserSettingEventCollector(
    private val activity: BrowserSettingActivity
) {
    suspend fun collect() {
        activity.viewModel.switchFlow.collect(
            BrowserSettingEventFlowCollector(activity)
        )
    }
}
