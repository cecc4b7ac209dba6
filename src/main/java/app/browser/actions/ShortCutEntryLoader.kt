/*
 * Asks the hot-search view model to load entries for the given shortcut on the IO dispatcher; on
 * Result.Error it passes the message to c.v and logs it, and it ignores any other result.
 */
package app.browser.actions

import com.bumptech.glide.c
import com.mivovex.android.repository.network.Result
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.ShortCutEntryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.logError
import model.ShortCutEntry

suspend fun BrowserFragment.ShortCutEntryLoader(shortCutEntry: ShortCutEntry): Unit =
    (hotSearchViewModel.value as ShortCutEntryViewModel).run {
        when (val result = withContext(Dispatchers.IO) { loadShortCutEntries(shortCutEntry) }) {
            is Result.Error -> {
                c.v(this@ShortCutEntryLoader, result.error.errorMessage)
                logError("error , ${result.error.errorMessage}")
            }
            else -> {}
        }
    }
