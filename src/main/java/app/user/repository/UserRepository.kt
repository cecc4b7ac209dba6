package app.user.repository

import app.preference.UserPreference
import com.google.gson.Gson
import com.mivovex.android.repository.network.api.model.UserInfoResponse
import kotlinx.coroutines.flow.MutableStateFlow

/** The logged-in user and the token of the login, kept across starts; null when logged out. */
class UserRepository(private val preference: UserPreference) {
    private val gson = Gson()
    val userInfo = MutableStateFlow(preference.user?.let { gson.fromJson(it, UserInfoResponse::class.java) })
    val token: String get() = preference.token.orEmpty()

    fun save(user: UserInfoResponse?, token: String? = preference.token) {
        preference.user = user?.let(gson::toJson)
        preference.token = token
        userInfo.value = user
    }

    fun clear() = save(null, null)
}
