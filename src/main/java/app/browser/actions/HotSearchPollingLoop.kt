package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.HotSearchV2Fragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Loops until cancelled, one pass each 30 s. Nothing happens until at least 30 hot words exist, and
 * the displayed list is rebuilt from scratch on each pass.
 */
internal suspend fun pollHotSearch(fragment: HotSearchV2Fragment) {
    while (true) {
        if (fragment.hotWords.size >= 30) {
            fragment.displayedWords.clear()
            // Collect up to 11 distinct random indices into the hot word list
            val list = mutableListOf<Int>()
            // 101 random draws with duplicates skipped, so the list can end with fewer than 11
            // indices.
            for (i in 0 until 101) {
                try {
                    val hotSize = fragment.hotWords.size
                    val hotRandomInt = (0 until hotSize).random()
                    if (!list.contains(hotRandomInt) && list.size < 11) {
                        list.add(hotRandomInt)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Only an odd number of the picked words is shown
            list.forEachIndexed { index, rankTemp ->
                val max = if (list.size % 2 == 0) list.size - 1 else list.size
                // For example, if 10 are picked then max is 9, so indices 0..8 are added and the
                // last pick is dropped.
                if (index <= (max - 1)) {
                    fragment.displayedWords.add(fragment.hotWords[rankTemp])
                }
            }
            // The display refresh is switched onto the main thread.
            withContext(Dispatchers.Main) {
                refreshDisplayedWords(fragment)
            }
        }
        // Suspends, so a cancelled caller ends the loop here instead of holding the thread.
        delay(30000L)
    }
}
