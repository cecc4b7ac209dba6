package com.mivovex.android.repository.network.api.model

/** The backend's answer: code 0 means success. */
data class BaseResponse<T>(val code: Int, val msg: String?, val data: T)

/** A login: the token the backend's account calls take. */
data class LoginResponse(val token: String = "")

/** The logged-in user; gender 0 is male and 1 female, null when not set. A guest has no phone. */
data class UserInfoResponse(
    val id: Long = 0,
    val phone: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val gender: Int? = null,
    val birthday: String? = null,
) {
    val isGuest: Boolean get() = phone.isNullOrEmpty()
}
