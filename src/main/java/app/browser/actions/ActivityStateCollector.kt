/*
 * Pairs the latest session with the latest theme and hands each pair to activityStateSink.
 */
package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

suspend fun BrowserActivity.ActivityStateCollector() {
	// combine waits until both flows have emitted once, then emits again when either one changes.
	browserState.sessionFlow
		.combine(appState.themeFlow) { session, theme -> session to theme }
		.collectLatest(activityStateSink(this))
}
