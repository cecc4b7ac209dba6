package com.mivovex.android.rocketbrowser.ui

import androidx.lifecycle.ViewModel
import app.ad.loader.InterstitialAdLoader
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * When the browser shows an interstitial: a user action (opening an entry, a search, a hot list)
 * asks for one, unless one is already on screen.
 */
class InterstitialAdViewModel(loader: InterstitialAdLoader) : ViewModel() {
    /** An interstitial is due. */
    val isInsertedAdMutableFlow = MutableStateFlow(false)
    private var showing = false

    fun onAction(requested: Boolean) = setIsInsertedAdMutableFlow(requested)

    fun setIsInsertedAdMutableFlow(requested: Boolean) {
        isInsertedAdMutableFlow.value = requested && !showing
    }

    suspend fun onAdShown() {
        showing = true
    }

    suspend fun onAdClosed() {
        showing = false
    }
}
