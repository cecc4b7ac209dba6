/*
 * Emits RegisterEvent on the register activity's actions flow; kind 0 also finishes the activity
 * afterwards, and any other kind only emits.
 */
package app.register

import app.event.RegisterEvent
import com.mivovex.android.rocketbrowser.ui.register.RegisterActivity

class RegisterActivityEventAction(
    private val activity: RegisterActivity,
    private val kind: Int
) : () -> Unit {

    override operator fun invoke() {
        when (kind) {
            0 -> {
                activity.viewModel.actions.tryEmit(RegisterEvent)
                activity.finish()
            }
            else -> {
                activity.viewModel.actions.tryEmit(RegisterEvent)
            }
        }
    }
}
