/*
 * Room queries on the bookmark table by type: a newest-first stream ordered by descending id, and
 * a bulk delete.
 */
package bookmark

import androidx.room.Dao
import androidx.room.Query
import entity.BookmarkEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface BookmarkDao {
    @Query("select * from bookmark where type = :type order by id desc")
    fun observeByType(type: Int): Flow<List<BookmarkEntity>>

    @Query("delete from bookmark where type = :type")
    suspend fun deleteByType(type: Int)
}
