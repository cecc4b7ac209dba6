/*
 * Hands each value of sessionFlow to the handler from flowSubscriber; a newer value cancels
 * handling that is still running.
 */
package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun BrowserActivity.ActivityFlowSubscriber() {
	browserState.sessionFlow.collectLatest(flowSubscriber(this))
}
