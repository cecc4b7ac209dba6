package dao

import androidx.room.RoomSQLiteQuery
import entity.UserAgentEntity
import java.util.concurrent.Callable

/** The user agent a query selects, or null; Room runs it again on every change. */
class UserAgentQueryCallable(
    private val dao: UserAgentDao,
    private val query: RoomSQLiteQuery,
    private val kind: Int,
) : Callable<UserAgentEntity?> {
    override fun call(): UserAgentEntity? = dao.preferred(query)
}
