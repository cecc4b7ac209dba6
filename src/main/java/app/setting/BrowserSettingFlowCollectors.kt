package app.setting

import app.ua.UaInfo
import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingActivity
import kotlinx.coroutines.flow.FlowCollector

/** Shows the font size and the user agent on the browser settings screen. */
class BrowserSettingStateFlowCollector(private val activity: BrowserSettingActivity) : FlowCollector<Pair<Int, UaInfo?>> {
    override suspend fun emit(value: Pair<Int, UaInfo?>) {
        (BrowserSettingFontSizeUpdater(activity, null) as suspend (Int) -> Unit)(value.first)
        (BrowserSettingUaUpdater(activity, null) as suspend (UaInfo?) -> Unit)(value.second)
    }
}

/** Shows the settings switch on the browser settings screen. */
class BrowserSettingEventFlowCollector(private val activity: BrowserSettingActivity) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        activity.binding.switchView.isChecked = value as Boolean
    }
}
