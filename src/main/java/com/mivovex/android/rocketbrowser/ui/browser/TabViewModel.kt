package com.mivovex.android.rocketbrowser.ui.browser

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** Whether the browser browses privately. */
class TabViewModel : ViewModel() {
    val isPrivate = MutableStateFlow(false)
}

/** The private-browsing state the tab preview last showed. */
object PrivateState {
    var isPrivate = false
}
