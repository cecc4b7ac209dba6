package dao

import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

/** Runs a count query once (kind 3 root entries, 4 entries with a link) and releases it. */
class ShortCutDaoQueryCall(
    private val dao: ShortCutDao,
    private val query: RoomSQLiteQuery,
    private val kind: Int,
) : Callable<Int> {
    override fun call(): Int = try {
        dao.count(query)
    } finally {
        query.release()
    }
}
