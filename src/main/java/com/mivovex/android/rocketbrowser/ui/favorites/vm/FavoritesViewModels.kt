/*
 * Two view models, each exposing one repository result as is: the favorites list, or the browsing
 * history, each fetched once when the view model is built.
 */
package com.mivovex.android.rocketbrowser.ui.favorites.vm

import androidx.lifecycle.ViewModel
import app.favorites.repository.FavoritesRepository
import app.history.repository.HistoryRepository

class FavoritesViewModel(repository: FavoritesRepository) : ViewModel() {
    val favorites = repository.favorites()
}

class BrowserHistoryViewModel(historyRepository: HistoryRepository, favoritesRepository: FavoritesRepository) : ViewModel() {
    val history = historyRepository.history()
}
