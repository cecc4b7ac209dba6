/*
 * Runs lifecycleCollector each time the lifecycle reaches STARTED and cancels it when the
 * lifecycle drops below STARTED.
 */
package app.browser.actions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mivovex.android.rocketbrowser.ui.browser.TabPreviewFragment

suspend fun TabPreviewFragment.TabPreviewLifecycleCollector(): Unit =
	repeatOnLifecycle(Lifecycle.State.STARTED) {
		lifecycleCollector(fragment = this@TabPreviewLifecycleCollector)
	}
