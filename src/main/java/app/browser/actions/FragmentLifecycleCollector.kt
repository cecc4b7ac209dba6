/*
 * Runs fragmentCollector each time the lifecycle reaches STARTED and cancels it when the lifecycle
 * drops below STARTED.
 */
package app.browser.actions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment

suspend fun BrowserFragment.FragmentLifecycleCollector(): Unit =
	repeatOnLifecycle(Lifecycle.State.STARTED) {
		fragmentCollector(fragment = this@FragmentLifecycleCollector)
	}
