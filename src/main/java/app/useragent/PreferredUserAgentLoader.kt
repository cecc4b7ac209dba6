/*
 * Reads the preferred user agent once from Room, then writes the view model's current user agent
 * list back through MultiCallable. If a preferred agent exists, it is applied and returned.
 */
package app.useragent

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.dao.QueryCallable
import app.entity.PreferredUserAgent
import app.util.MultiCallable
import kotlinx.coroutines.flow.first

class PreferredUserAgentLoader(
    private val viewModel: UserAgentViewModel
) {

    suspend fun load(): PreferredUserAgent? {
        val queryDao = viewModel.dao()
        // limit 1 gives at most one row, and the count of 0 matches the SQL having no
        // placeholders.
        val query = RoomSQLiteQuery.acquire("select * from user_agent where preferred = 1 limit 1", 0)
        // first() takes one emission, so the flow acts as a single read rather than an observer.
        val preferred = CoroutinesRoom.createFlow(
            queryDao.db,
            false,
            arrayOf("user_agent"),
            QueryCallable(queryDao, query, 0)
        ).first()

        val updateDao = viewModel.dao()
        val userAgents = viewModel.userAgents.value
        // This write runs inside a transaction after the read, so preferred reflects the table
        // before the write.
        CoroutinesRoom.execute(updateDao.db, true, MultiCallable(10, updateDao, userAgents))

        // With no preferred row, nothing is applied and null is returned.
        if (preferred != null) {
            viewModel.applyUserAgent(preferred.userAgent)
        }

        return preferred
    }
}
