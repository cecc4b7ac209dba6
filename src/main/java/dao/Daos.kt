package dao

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface FavoritesDao {
    @Query("select count(*) > 0 from favorites where url = :url")
    fun observeFavorite(url: String): Flow<Boolean>
}

@Dao
interface DownloadDao

@Dao
interface CategoryDao

@Dao
interface HistoryDao

@Dao
interface SearchEngineDao

@Dao
interface RecentFileDao
