/*
 * Runs the settings collector block each time the activity reaches CREATED; the block is cancelled
 * when the lifecycle drops below that state and restarted when it returns.
 */
package app.setting

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingActivity

class BrowserSettingLifecycleCollector(
    private val activity: BrowserSettingActivity
) {
    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            (BrowserSettingCollector(activity, null) as suspend CoroutineScope.() -> Unit).invoke(this)
        }
    }
}
