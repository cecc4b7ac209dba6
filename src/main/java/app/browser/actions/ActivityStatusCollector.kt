/*
 * Hands each value of statusFlow to the handler from statusSubscriber; a newer value cancels
 * handling that is still running.
 */
package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun BrowserActivity.ActivityStatusCollector() {
	browserState.statusFlow.collectLatest(statusSubscriber(this))
}
