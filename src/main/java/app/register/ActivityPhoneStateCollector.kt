/*
 * Feeds each phone state from the activity's view model to a PhoneStateHandler, cancelling
 * unfinished handling when a newer state arrives.
 */
package app.register

import com.mivovex.android.rocketbrowser.ui.register.RegisterActivity
import kotlinx.coroutines.flow.collectLatest

class ActivityPhoneStateCollector(
    private val activity: RegisterActivity
) {

    suspend fun execute() {
        activity.viewModel.phoneState.collectLatest(PhoneStateHandler(activity))
    }
}
