package com.mivovex.android.rocketbrowser.ui.browser.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.favorites.repository.FavoritesRepository
import browser.LatestTransform
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FavoriteStateViewModel : ViewModel(), KoinComponent {
    val favoritesLazy: Lazy<Any?> = inject<FavoritesRepository>()

    val favoriteState = MutableStateFlow<Any?>(null)

    /**
     * transformLatest cancels work still running for an older favoriteState value when a new one
     * is set. Nothing runs until the flow is collected.
     */
    val favoriteStateFlow: Flow<Any?> = favoriteState.transformLatest(LatestTransform(1, this, null))

    /** Adds the page whose URL favoriteState holds to the favourites. */
    fun favorite(title: String, icon: Bitmap?) {
        val url = favoriteState.value as? String ?: return
        viewModelScope.launch { (favoritesLazy.value as FavoritesRepository).add(url, title) }
    }

    fun unfavorite() {
        val url = favoriteState.value as? String ?: return
        viewModelScope.launch { (favoritesLazy.value as FavoritesRepository).remove(url) }
    }
}
