/*
 * Room access to the user_agent table: counts and bulk-inserts rows, fetches one row through a
 * caller-built raw query, streams every row ordered by id, and rewrites the preferred flags in one
 * statement.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import entity.UserAgentEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class UserAgentDao(val database: RoomDatabase) {
    @Query("select count(*) from user_agent")
    abstract fun count(): Int

    @Insert
    abstract fun insertAll(userAgents: List<UserAgentEntity>)

    /**
     * The caller's query chooses the row. Null comes back when it selects none.
     */
    @RawQuery
    abstract fun preferred(query: SupportSQLiteQuery): UserAgentEntity?

    @Query("select * from user_agent order by id")
    abstract fun observeAll(): Flow<List<UserAgentEntity>>

    /** Makes the user agent with this id the only preferred one. */
    @Query("update user_agent set preferred = (id = :id)")
    abstract suspend fun prefer(id: Int)
}
