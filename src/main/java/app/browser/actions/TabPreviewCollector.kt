/*
 * Casts browserViewModel to BrowserTabViewModel and hands each tabListFlow list to tabCollector; a
 * newer list cancels handling that is still running.
 */
package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.TabPreviewFragment
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import kotlinx.coroutines.flow.collectLatest

suspend fun TabPreviewFragment.TabPreviewCollector(): Unit =
	(browserViewModel.value as BrowserTabViewModel).tabListFlow.collectLatest(
		tabCollector(fragment = this)
	)
