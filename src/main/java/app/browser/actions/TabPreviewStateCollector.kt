/*
 * Casts tabViewModel to BrowserViewModel and hands each adBlockEnabled value to stateCollector; a
 * newer value cancels handling that is still running.
 */
package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.TabPreviewFragment
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import kotlinx.coroutines.flow.collectLatest

suspend fun TabPreviewFragment.TabPreviewStateCollector(): Unit =
	(tabViewModel.value as BrowserViewModel).adBlockEnabled.collectLatest(
		stateCollector(fragment = this)
	)
