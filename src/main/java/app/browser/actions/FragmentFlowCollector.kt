/*
 * Collects historyLimit with collectLatest, so each new value cancels the running
 * FragmentNavigationJob call.
 */
package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun FragmentFlowCollector(fragment: BrowserFragment) {
    fragment.browserViewModel.historyLimit.collectLatest(FragmentNavigationJob(fragment))
}
