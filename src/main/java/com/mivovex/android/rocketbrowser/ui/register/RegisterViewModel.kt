package com.mivovex.android.rocketbrowser.ui.register

import androidx.lifecycle.ViewModel
import app.account.AccountRepository
import app.register.SendCodeRequest
import com.mivovex.android.repository.network.Result
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The phone login: formState is true while a request runs, phoneState the phone the last code
 * went to, loginState the logged-in user; uiEvents carries the code button's countdown.
 */
class RegisterViewModel : ViewModel(), KoinComponent {
    val repository: AccountRepository = get()
    val uiEvents = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val actions = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val formState = MutableStateFlow(false)
    val phoneState = MutableStateFlow("")
    val loginState = repository.users.userInfo

    suspend fun sendCode(phone: String): Result<*> = running {
        (SendCodeRequest(this, phone).execute() as Result<*>).also { if (it is Result.Success) phoneState.value = phone }
    }

    suspend fun login(phone: String, code: String): Result<*> = running { repository.login(phone, code) }

    private suspend fun running(request: suspend () -> Result<*>): Result<*> {
        formState.value = true
        try {
            return request()
        } finally {
            formState.value = false
        }
    }
}
