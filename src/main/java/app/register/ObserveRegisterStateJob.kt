/*
 * Collects the fragment view model's UI events in order, finishing each in a RegisterEventHandler
 * built with 26 before taking the next.
 */
package app.register

import app.handler.RegisterEventHandler
import com.mivovex.android.rocketbrowser.ui.register.PhoneRegisterFragment

class ObserveRegisterStateJob(
    private val fragment: PhoneRegisterFragment
) {

    suspend fun execute() {
        fragment.viewModel.uiEvents.collect(RegisterEventHandler(fragment, 26))
    }
}
