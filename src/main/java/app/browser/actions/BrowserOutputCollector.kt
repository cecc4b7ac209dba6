/*
 * Renders each history list the browser view model emits, abandoning an unfinished render when a
 * newer list arrives.
 */
package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectBrowserOutput(fragment: BrowserFragment) {
    fragment.browserViewModel.apply {
        historyList.collectLatest { renderBrowserOutput(fragment, it) }
    }
}
