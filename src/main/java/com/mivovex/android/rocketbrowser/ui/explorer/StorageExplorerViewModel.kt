/*
 * Keeps the explorer's folder path as a stack in a StateFlow and builds bread crumbs from it.
 * breadCrumbs combines the mapped path with a counter, so incrementCounter forces a rebuild even
 * when the path is unchanged. transformLatest cancels an unfinished build when either input
 * changes, and the work runs on Dispatchers.IO. pushPath and incrementCounter update their flows
 * with compare-and-set loops.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.file.repository.FileRepository
import browser.LatestTransform
import explorer.PathCombiner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import preferences.MappedFlow

class StorageExplorerViewModel : ViewModel(), KoinComponent {
    val fileRepositoryLazy: Lazy<Any?> = inject<FileRepository>()

    val pathStack: MutableStateFlow<List<String>>
    val counter: MutableStateFlow<Int>

    val pathFlow: Flow<Any?>
    val pathStateFlow: StateFlow<List<String>>
    val breadCrumbs: StateFlow<Any?>
    init {
        pathStack = MutableStateFlow(emptyList())
        counter = MutableStateFlow(0)
        pathFlow = MappedFlow(pathStack, 16)
        pathStateFlow = pathStack.asStateFlow()
        // Holds an empty list until the first build finishes, and keeps building for 5 s after the
        // last collector leaves.
        breadCrumbs = combine(pathFlow, counter, PathCombiner(0, null))
            .transformLatest(LatestTransform(2, this, null))
            .flowOn(Dispatchers.IO)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList<Any>())

    }

    /**
     * Retries if another thread changed the stack between the read and the set, so no push is
     * lost; each try copies the list, so the old value is never mutated.
     */
    fun pushPath(path: String) {
        var value : List<String>
        var newValue : MutableList<String>
        do {
            value = pathStack.value
            newValue = value.toMutableList()
            newValue.add(path)
        } while (!pathStack.compareAndSet(value, newValue))
    }

    fun incrementCounter() {
        var value : Int
        do {
            value = counter.value
        } while (!counter.compareAndSet(value, value + 1))
    }
}
