/*
 * A suspend function object: invoking it in a coroutine scope makes the view model's shortcut
 * repository load the shortcuts.
 */
package browser

import app.shortcut.repository.ShortCutRepository
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.ShortCutEntryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Brings the stored shortcut entries in line with the backend's. */
class ShortCutInitTask(
    private val viewModel: ShortCutEntryViewModel,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Reading the lazy builds the repository on first use, and a value of any other type throws
     * ClassCastException.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (viewModel.shortCutRepositoryLazy.value as ShortCutRepository).loadShortCuts()
    }
}
