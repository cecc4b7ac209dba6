package com.mivovex.android.repository.network.api.model

/** The backend's answer: code 0 means success. */
data class BaseResponse<T>(val code: Int, val msg: String?, val data: T)

class LoginResponse

class UserInfoResponse
