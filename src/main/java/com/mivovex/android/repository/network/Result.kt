package com.mivovex.android.repository.network

/** The outcome of a backend call. */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()

    data class Error(val error: ApiException) : Result<Nothing>()
}

/** A failed call: the backend's code and message, or -1 when no answer came. */
class ApiException(val code: Int, val errorMessage: String) : Exception(errorMessage)
