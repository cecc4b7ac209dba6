package data

import kotlinx.coroutines.flow.MutableStateFlow

/** How many tabs are open and which one shows. */
class TabRepository {
    val count = MutableStateFlow(1)
    val selectedIndex = MutableStateFlow(0)
}
