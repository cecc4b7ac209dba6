package com.mivovex.android.repository.network.api.service

import com.mivovex.android.repository.network.api.model.BaseResponse
import com.mivovex.android.repository.network.api.model.shortcut.Category
import com.mivovex.android.repository.network.api.model.shortcut.ShortCutEntry
import model.SearchItem
import retrofit2.http.GET
import retrofit2.http.Query

interface ShortCutService {
    @GET("shortcut/categories")
    suspend fun loadAllShortCuts(): BaseResponse<List<Category>>

    @GET("shortcut/entries")
    suspend fun loadShortCutEntries(): BaseResponse<List<ShortCutEntry>>
}

interface LoginService

interface RankService {
    @GET("rank/list")
    suspend fun loadRankList(@Query("type") type: Int): BaseResponse<List<SearchItem>?>
}

/** The hot words of one list; none when the backend can't be reached. */
suspend fun RankService.loadHotList(type: Int): List<SearchItem> = runCatching { loadRankList(type).data }.getOrNull().orEmpty()
