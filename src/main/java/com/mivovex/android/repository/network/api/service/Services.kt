package com.mivovex.android.repository.network.api.service

import com.mivovex.android.repository.network.api.model.BaseResponse
import com.mivovex.android.repository.network.api.model.shortcut.Category
import com.mivovex.android.repository.network.api.model.shortcut.ShortCutEntry
import retrofit2.http.GET

interface ShortCutService {
    @GET("shortcut/categories")
    suspend fun loadAllShortCuts(): BaseResponse<List<Category>>

    @GET("shortcut/entries")
    suspend fun loadShortCutEntries(): BaseResponse<List<ShortCutEntry>>
}

interface LoginService

interface RankService
