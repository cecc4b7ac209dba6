package com.mivovex.android.rocketbrowser.ui

import androidx.lifecycle.ViewModel
import app.ad.loader.InterstitialAdLoader

class InterstitialAdViewModel(loader: InterstitialAdLoader) : ViewModel() {
    fun onAction(b: Boolean) {}

    fun setIsInsertedAdMutableFlow(b: Boolean) {}

    suspend fun onAdShown() {}

    suspend fun onAdClosed() {}
}
