/*
 * Retrofit endpoint interfaces for shortcuts, the account and hot-word lists; each suspend call
 * yields a BaseResponse whose code tells success. The account calls made after login send the
 * token as a query parameter, and RankService gets an extension that gives an empty list instead
 * of failing.
 */
package com.mivovex.android.repository.network.api.service

import com.mivovex.android.repository.network.api.model.BaseResponse
import com.mivovex.android.repository.network.api.model.LoginResponse
import com.mivovex.android.repository.network.api.model.UserInfoResponse
import com.mivovex.android.repository.network.api.model.shortcut.Category
import com.mivovex.android.repository.network.api.model.shortcut.ShortCutEntry
import model.SearchItem
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ShortCutService {
    @GET("shortcut/categories")
    suspend fun loadAllShortCuts(): BaseResponse<List<Category>>

    @GET("shortcut/entries")
    suspend fun loadShortCutEntries(): BaseResponse<List<ShortCutEntry>>
}

interface LoginService {
    /**
     * POST with the phone as a query parameter rather than a body; the data is typed Any?, so no
     * particular content is expected.
     */
    @POST("user/code")
    suspend fun sendCode(@Query("phone") phone: String): BaseResponse<Any?>

    @POST("user/login")
    suspend fun login(@Query("phone") phone: String, @Query("code") code: String): BaseResponse<LoginResponse>

    /**
     * The user comes as a value inside a string-keyed map, not as the data itself.
     */
    @GET("user/info")
    suspend fun userInfo(@Query("token") token: String): BaseResponse<Map<String, UserInfoResponse>>

    /** Sets the given fields (nickname, gender, birthday) of the account. */
    @POST("user/update")
    suspend fun updateUser(@Query("token") token: String, @QueryMap fields: Map<String, String>): BaseResponse<Map<String, UserInfoResponse>>

    @POST("user/delete")
    suspend fun deleteAccount(@Query("token") token: String): BaseResponse<Any?>
}

interface RankService {
    /**
     * The data may be null; loadHotList below turns a null, or any thrown failure, into an empty
     * list.
     */
    @GET("rank/list")
    suspend fun loadRankList(@Query("type") type: Int): BaseResponse<List<SearchItem>?>
}

/** The hot words of one list; none when the backend can't be reached. */
suspend fun RankService.loadHotList(type: Int): List<SearchItem> = runCatching { loadRankList(type).data }.getOrNull().orEmpty()
