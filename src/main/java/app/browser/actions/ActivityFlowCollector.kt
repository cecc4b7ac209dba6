/*
 * Collects tabFlow with collectLatest, so a new tab value cancels the running
 * ActivityNavigationJob call.
 */
package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun ActivityFlowCollector(activity: BrowserActivity) {
    activity.tabManager.tabFlow.collectLatest(ActivityNavigationJob(activity))
}
