/*
 * Feeds each login state from the activity's view model to a LoginStateHandler, cancelling
 * unfinished handling when a newer state arrives.
 */
package app.register

import com.mivovex.android.rocketbrowser.ui.register.RegisterActivity
import kotlinx.coroutines.flow.collectLatest

class ActivityLoginStateCollector(
    private val activity: RegisterActivity
) {

    suspend fun execute() {
        activity.viewModel.loginState.collectLatest(LoginStateHandler(activity))
    }
}
