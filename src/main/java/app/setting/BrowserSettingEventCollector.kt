package app.setting

import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingActivity

class BrowserSettingEventCollector(
    private val activity: BrowserSettingActivity
) {
    /**
     * Pairs the view model's event flow with its activity-bound collector.
     */
    suspend fun collect() {
        k8.d0_2.u(
            activity.viewModel.eventFlow,
            BrowserSettingEventFlowCollector(activity)
        )
    }
}
