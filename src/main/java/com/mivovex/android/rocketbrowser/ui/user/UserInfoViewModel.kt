/*
 * Exposes the user repository's user info, sends single-field account updates and clears the user
 * on logout.
 */
package com.mivovex.android.rocketbrowser.ui.user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.di.onUpdated
import app.user.repository.UserRepository
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The logged-in user, its changes and logging out. */
class UserInfoViewModel(private val users: UserRepository) : ViewModel(), KoinComponent {
    val repositoryLazy: Lazy<Any?> = inject<AccountRepository>()
    val userInfo = users.userInfo

    /** Sets a field of the account (gender or birthday). */
    fun update(field: String, value: String) {
        val repository = repositoryLazy.value as AccountRepository
        // The pair becomes a one-entry map, so update("gender", "1") sends only gender=1; it runs
        // in the view model's scope, so leaving the screen cancels a pending update.
        viewModelScope.launch { repository.resultTransformer().asResult({ repository.update(mapOf(field to value)) }, modRepo = onUpdated) }
    }

    fun logout() = users.clear()
}
