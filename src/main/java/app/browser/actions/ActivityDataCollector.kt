/*
 * Hands each value of preferencesFlow to the handler from dataCollector; a newer value cancels
 * handling that is still running.
 */
package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun BrowserActivity.ActivityDataCollector() {
	preference.preferencesFlow.collectLatest(dataCollector(this))
}
