/*
 * Two view models with empty bodies, built from the search engine repository and, for search, also
 * the history repository.
 */
package com.mivovex.android.rocketbrowser.ui.search

import androidx.lifecycle.ViewModel
import app.history.repository.HistoryRepository
import app.search.repository.SearchEngineRepository

class SearchViewModel(searchEngineRepository: SearchEngineRepository, historyRepository: HistoryRepository) : ViewModel()

class CustomSearchEngineViewModel(repository: SearchEngineRepository) : ViewModel()
