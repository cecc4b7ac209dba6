package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entity.FavoriteEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface FavoritesDao {
    @Query("select count(*) > 0 from favorites where url = :url")
    fun observeFavorite(url: String): Flow<Boolean>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(favorite: FavoriteEntity)

    @Query("delete from favorites where url = :url")
    suspend fun delete(url: String)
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
