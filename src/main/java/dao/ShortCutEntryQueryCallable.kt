package dao

import androidx.room.RoomSQLiteQuery
import entity.ShortCutEntryEntity
import java.util.concurrent.Callable

/** The shortcut entries a query selects; Room runs it again on every change. */
class ShortCutEntryQueryCallable(
    private val dao: ShortCutDao,
    private val query: RoomSQLiteQuery,
    private val kind: Int,
) : Callable<List<ShortCutEntryEntity>> {
    override fun call(): List<ShortCutEntryEntity> = dao.entries(query)
}
