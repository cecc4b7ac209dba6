/*
 * Runs the endless hot-search polling loop on the IO dispatcher, so this call returns only when
 * cancelled.
 */
package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.HotSearchV2Fragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun refreshHotSearch(fragment: HotSearchV2Fragment) {
    withContext(Dispatchers.IO) {
        pollHotSearch(fragment)
    }
}
