/*
 * Declares the Room DAOs: favorites keyed by url, categories in their stored order, history kept
 * in the bookmark table, and three DAOs with no methods.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entity.BookmarkEntity
import entity.CategoryEntity
import entity.FavoriteEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface FavoritesDao {
    /**
     * Emits true while any favorite has this url, and emits again each time the table changes.
     */
    @Query("select count(*) > 0 from favorites where url = :url")
    fun observeFavorite(url: String): Flow<Boolean>

    /**
     * REPLACE deletes a row with a clashing key before inserting, so re-adding a favorite
     * overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(favorite: FavoriteEntity)

    @Query("delete from favorites where url = :url")
    suspend fun delete(url: String)

    @Query("select * from favorites")
    fun observeAll(): Flow<List<FavoriteEntity>>
}

@Dao
interface DownloadDao

@Dao
interface CategoryDao {
    @Query("select * from category order by `order`")
    fun all(): List<CategoryEntity>
}

/** The visited pages: rows of the bookmark table of type 4. */
@Dao
interface HistoryDao {
    @Insert
    suspend fun insert(history: BookmarkEntity)

    @Query("select * from bookmark where type = 4 order by id desc")
    fun observeAll(): Flow<List<BookmarkEntity>>
}

@Dao
interface SearchEngineDao

@Dao
interface RecentFileDao
