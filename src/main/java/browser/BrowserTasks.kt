package browser

import androidx.datastore.preferences.core.edit
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import data.SettingsRepositoryImpl
import data.TabRepository
import data.UserAgentRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import settings.SettingsKeys
import kotlin.coroutines.Continuation

/** Work the browser's view model starts when it is made: the offered user agents are stored. */
class BrowserStartupTask(
    private val viewModel: BrowserViewModel,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.IO) {
        (viewModel.userAgentRepositoryLazy.value as UserAgentRepositoryImpl).addDefaults()
    }
}

class SelectedTabIndexQuery(
    private val viewModel: BrowserViewModel,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any =
        (viewModel.tabRepositoryLazy.value as TabRepository).selectedIndex.value
}

class DesktopModeUpdate(
    private val viewModel: BrowserViewModel,
    private val enabled: Boolean,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (viewModel.getRepository() as SettingsRepositoryImpl).dataStore().edit { it[SettingsKeys.DESKTOP_MODE] = enabled }
    }
}

/** Shows the tab at index, a new one when index is past the open tabs. */
class OpenTabTask(
    private val viewModel: BrowserViewModel,
    private val index: Int,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val tabs = viewModel.tabRepositoryLazy.value as TabRepository
        if (index >= tabs.count.value) tabs.count.value = index + 1
        tabs.selectedIndex.value = index
    }
}

/** Closes the tab at index; one tab always stays, and the shown tab keeps showing if it can. */
class CloseTabTask(
    private val viewModel: BrowserViewModel,
    private val index: Int,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val tabs = viewModel.tabRepositoryLazy.value as TabRepository
        val count = (tabs.count.value - 1).coerceAtLeast(1)
        val selected = tabs.selectedIndex.value
        tabs.count.value = count
        tabs.selectedIndex.value = (if (index < selected) selected - 1 else selected).coerceAtMost(count - 1)
    }
}
