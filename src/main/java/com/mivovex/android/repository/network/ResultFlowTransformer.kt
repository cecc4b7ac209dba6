package com.mivovex.android.repository.network

import com.mivovex.android.repository.network.api.model.BaseResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import retrofit2.HttpException

/** Turns backend calls into [Result]s. */
class ResultFlowTransformer {
    /**
     * Runs the request; a response that carries a failure code, an HTTP error or no answer at all
     * gives [Result.Error]. Otherwise onSuccess sees the response and modRepo maps it.
     */
    suspend fun <Resp, R> asResult(
        request: suspend () -> Resp,
        onSuccess: suspend (Resp) -> Unit = {},
        modRepo: (Resp) -> R,
    ): Result<R> = try {
        val response = request()
        if (response is BaseResponse<*> && response.code != 0) {
            Result.Error(ApiException(response.code, response.msg ?: ""))
        } else {
            onSuccess(response)
            Result.Success(modRepo(response))
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: ApiException) {
        Result.Error(e)
    } catch (e: HttpException) {
        Result.Error(ApiException(e.code(), e.message()))
    } catch (e: Exception) {
        Result.Error(ApiException(-1, e.message ?: "网络异常"))
    }

    /**
     * The local data, kept fresh from the backend: fetch and save run first, a failure among them
     * is emitted, then every value of the local query follows.
     */
    fun <L, Resp> asBoundedResultFlow(
        query: () -> Flow<L>,
        fetch: suspend () -> Resp,
        save: suspend (Resp) -> Unit,
    ): Flow<Result<L>> = flow {
        val refresh = asResult(fetch, save) {}
        if (refresh is Result.Error) emit(refresh)
        emitAll(query().map { Result.Success(it) })
    }
}
