/*
 * Hands each value of tabsFlow to the handler from eventSubscriber; a newer value cancels handling
 * that is still running.
 */
package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun BrowserActivity.ActivityEventCollector() {
	browserState.tabsFlow.collectLatest(eventSubscriber(this))
}
