package com.mivovex.android.rocketbrowser.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.di.userInfoOf

/** The user the menu's header shows, fetched again from the backend on refresh. */
class NavigationDrawerViewModel(private val accounts: AccountRepository) : ViewModel() {
    val scope get() = viewModelScope

    suspend fun refresh() {
        val token = accounts.users.token
        if (token.isEmpty()) return
        runCatching { accounts.service.userInfo(token) }.getOrNull()?.takeIf { it.code == 0 }?.let { accounts.users.save(userInfoOf(it.data)) }
    }
}
