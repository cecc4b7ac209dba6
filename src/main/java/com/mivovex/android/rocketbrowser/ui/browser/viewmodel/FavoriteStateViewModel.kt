package com.mivovex.android.rocketbrowser.ui.browser.viewmodel

import androidx.lifecycle.ViewModel
import browser.LatestTransform
import data.InjectionInitializer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transformLatest
import org.koin.core.component.KoinComponent

class FavoriteStateViewModel : ViewModel(), KoinComponent {
    val favoritesLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectionInitializer(this, 27))

    val favoriteState = MutableStateFlow<Any?>(null)

    /**
     * transformLatest cancels work still running for an older favoriteState value when a new one
     * is set. Nothing runs until the flow is collected.
     */
    val favoriteStateFlow: Flow<Any?> = favoriteState.transformLatest(LatestTransform(1, this, null))
}
