package app.repository

import app.account.AccountRepository
import com.mivovex.android.repository.network.api.model.BaseResponse

/** The code request: the backend sends a login code to the phone. */
class SendCodeCall(private val repository: AccountRepository, private val phone: String) : suspend () -> BaseResponse<Any?> {
    override suspend fun invoke() = repository.service.sendCode(phone)
}

/** What follows a sent code: nothing is kept, the code comes back with the login. */
class SendCodeResultHandler(private val repository: AccountRepository) : suspend (BaseResponse<Any?>) -> Unit {
    override suspend fun invoke(response: BaseResponse<Any?>) {}
}
