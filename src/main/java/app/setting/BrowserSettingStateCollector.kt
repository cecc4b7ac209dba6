package app.setting

import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingActivity

class BrowserSettingStateCollector(
    private val activity: BrowserSettingActivity
) {
    /**
     * Pairs the view model's state flow with its activity-bound collector.
     */
    suspend fun collect() {
        k8.d0_2.u(
            activity.viewModel.stateFlow,
            BrowserSettingStateFlowCollector(activity)
        )
    }
}
