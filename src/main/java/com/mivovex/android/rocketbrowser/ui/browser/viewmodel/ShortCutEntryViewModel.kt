/*
 * Exposes the short_cut_entry table as a StateFlow for the UI, after launching ShortCutInitTask in
 * viewModelScope when the view model is built. Room's flow re-runs the query whenever that table
 * changes, and MappedFlow maps the rows before stateIn shares them.
 */
package com.mivovex.android.rocketbrowser.ui.browser.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import browser.ShortCutInitTask
import dao.ShortCutEntryQueryCallable
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import preferences.MappedFlow
import app.shortcut.repository.ShortCutRepository

class ShortCutEntryViewModel : ViewModel(), KoinComponent {
    val shortCutRepositoryLazy: Lazy<Any?> = inject<ShortCutRepository>()

    val shortCutEntries: StateFlow<Any?>

    init {
        viewModelScope.launch(block = ShortCutInitTask(this, null))

        val shortCutEntryDao = (shortCutRepositoryLazy.value as ShortCutRepository).shortCutEntryDao()
        val query = RoomSQLiteQuery.acquire("select * from short_cut_entry", 0)
        val entries = CoroutinesRoom.createFlow(
            shortCutEntryDao.db, false, arrayOf("short_cut_entry"),
            ShortCutEntryQueryCallable(shortCutEntryDao, query, 1)
        )
        // Starts as an empty list and keeps the query subscribed for 5 s after the last collector
        // leaves.
        shortCutEntries = MappedFlow(entries, 14)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList<Any>())
    }

}
