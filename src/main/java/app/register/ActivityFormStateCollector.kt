/*
 * Feeds each form state from the activity's view model to a FormStateHandler, cancelling
 * unfinished handling when a newer state arrives.
 */
package app.register

import com.mivovex.android.rocketbrowser.ui.register.RegisterActivity
import kotlinx.coroutines.flow.collectLatest

class ActivityFormStateCollector(
    private val activity: RegisterActivity
) {

    suspend fun execute() {
        activity.viewModel.formState.collectLatest(FormStateHandler(activity))
    }
}
