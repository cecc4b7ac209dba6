/*
 * While the settings activity is at least CREATED, runs its state collector as a suspend block,
 * which is cancelled below that state and restarted on return.
 */
package app.setting

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import com.mivovex.android.rocketbrowser.ui.setting.SettingActivity

class SettingActivityCollector(
    private val activity: SettingActivity
) {
    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            (SettingActivityStateCollector(activity, null) as suspend CoroutineScope.() -> Unit).invoke(this)
        }
    }
}
