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

    val pageUrl = MutableStateFlow<Any?>(null)

    /**
     * transformLatest cancels work still running for an older pageUrl value when a new one
     * is set. Nothing runs until the flow is collected.
     */
    val favoriteStateFlow: Flow<Any?> = pageUrl.transformLatest(LatestTransform(1, this, null))

    /** Adds the page whose URL pageUrl holds to the favourites. */
    fun favorite(title: String, icon: Bitmap?) {
        val url = pageUrl.value as? String ?: return
        viewModelScope.launch { (favoritesLazy.value as FavoritesRepository).add(url, title) }
    }

    fun unfavorite() {
        val url = pageUrl.value as? String ?: return
        viewModelScope.launch { (favoritesLazy.value as FavoritesRepository).remove(url) }
    }
}
