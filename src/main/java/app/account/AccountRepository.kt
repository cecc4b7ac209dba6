package app.account

import app.di.loginResultMapper
import app.di.userInfoOf
import app.user.repository.UserRepository
import com.mivovex.android.repository.network.ResultFlowTransformer
import com.mivovex.android.repository.network.api.model.BaseResponse
import com.mivovex.android.repository.network.api.service.LoginService

/** The account's backend calls; what they change is kept in the user store. */
class AccountRepository(
    val service: LoginService,
    val users: UserRepository,
    private val transformer: ResultFlowTransformer,
) {
    fun resultTransformer() = transformer

    /** Logs in with the code the phone got, then fetches and keeps the user. */
    suspend fun login(phone: String, code: String) = transformer.asResult({ service.login(phone, code) }, { response ->
        val token = response.data.token
        users.save(userInfoOf(service.userInfo(token).data), token)
    }, { loginResultMapper(it.data) })

    /** Sets fields of the account; on success the user store takes the changed user. */
    suspend fun update(fields: Map<String, String>) = service.updateUser(users.token, fields).also {
        if (it.code == 0) users.save(userInfoOf(it.data))
    }
}

class DeleteAccountRequest(private val repository: AccountRepository) : suspend () -> BaseResponse<Any?> {
    override suspend fun invoke() = repository.service.deleteAccount(repository.users.token)
}

/** A deleted account logs out. */
class DeleteAccountResultHandler(private val repository: AccountRepository) : suspend (BaseResponse<Any?>) -> Unit {
    override suspend fun invoke(response: BaseResponse<Any?>) = repository.users.clear()
}

class UpdateNicknameRequest(private val repository: AccountRepository, private val nickname: String) : suspend () -> Any {
    override suspend fun invoke() = repository.update(mapOf("nickname" to nickname))
}
