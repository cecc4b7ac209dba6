/*
 * Collects browserSettings with collectLatest, so each new value cancels the running
 * FragmentStateJob call.
 */
package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun FragmentStateCollector(fragment: BrowserFragment) {
    fragment.browserViewModel.browserSettings.collectLatest(FragmentStateJob(fragment))
}
