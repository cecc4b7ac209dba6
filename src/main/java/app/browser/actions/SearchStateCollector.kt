/*
 * Reads the lazily created search view model and renders each search state, abandoning unfinished
 * renders for newer states.
 */
package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.HotSearchV2Fragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectSearchState(fragment: HotSearchV2Fragment) {
    val vm = fragment.searchViewModelLazy.value
    vm.searchState.collectLatest { renderSearchState(fragment, it) }
}
