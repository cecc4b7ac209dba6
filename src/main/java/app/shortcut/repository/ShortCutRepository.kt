/*
 * Caches shortcut data from a network service into a Room database and reads it back for callers.
 * The observe method streams cached rows from the DAO while a fetched category list is flattened
 * into category and shortcut rows and written in one transaction. The load method replaces the
 * stored entries with freshly fetched ones. The check method counts matching entry rows.
 * Dependencies are resolved lazily through Koin on first use.
 */
package app.shortcut.repository

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.withTransaction
import com.mivovex.android.repository.db.CacheDatabase
import com.mivovex.android.repository.network.ResultFlowTransformer
import com.mivovex.android.repository.network.api.service.ShortCutService
import dao.ShortCutDao
import dao.ShortCutDaoCall
import dao.ShortCutDaoQueryCall
import entity.CategoryEntity
import entity.ShortCutEntity
import entity.ShortCutEntryEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import task.DaoTask

class ShortCutRepository : KoinComponent {
    private val shortCutDao: ShortCutDao by inject()
    private val cacheDatabase: CacheDatabase by inject()
    private val shortCutService: ShortCutService by inject()
    private val resultFlowTransformer: ResultFlowTransformer by inject()

    /**
     * Hands out the DAO itself, so callers can query it without going through this repository.
     */
    fun shortCutEntryDao() = shortCutDao

    // 观察快捷图标
    fun observeShortCuts() = resultFlowTransformer.asBoundedResultFlow(
        { shortCutDao.observeAll() },
        { shortCutService.loadAllShortCuts() },
        { categories ->
            cacheDatabase.withTransaction {
                // The list index becomes each category's stored position, so the third category in
                // the response gets 2.
                val categoryList = categories.data.mapIndexed { index, category ->
                    CategoryEntity(category.id, category.name, index)
                }
                // Shortcuts from every category are merged into one list; `added` counts as true
                // only when above zero, so 0 or negative values become false.
                val shortCutList = categories.data.flatMap { it.shortCutList }.map { cut ->
                    ShortCutEntity(
                        cut.id,
                        cut.categoryId,
                        cut.sortOrder,
                        cut.icon,
                        cut.link,
                        cut.name,
                        cut.added > 0
                    )
                }
                // Both writes run inside the surrounding transaction, so an exception in either
                // rolls back both.
                CoroutinesRoom.execute(shortCutDao.db, true, ShortCutDaoCall(shortCutDao, categoryList, 0))
                CoroutinesRoom.execute(shortCutDao.db, true, ShortCutDaoCall(shortCutDao, shortCutList, 1))
            }
        }
    )

    // 同步快捷图标状态
    suspend fun loadShortCuts() = resultFlowTransformer.asResult(
        { shortCutService.loadShortCutEntries() },
        {
            // Clearing and inserting share one transaction, so a failed insert also undoes the
            // clearing.
            cacheDatabase.withTransaction {
                // clear the stored entries before writing the fetched ones
                CoroutinesRoom.execute(shortCutDao.db, true, DaoTask(shortCutDao, 13))
                // As with categories, the response order is stored as each entry's position.
                val entryList = it.data.mapIndexed { index, shortCutEntry ->
                    ShortCutEntryEntity(
                        shortCutEntry.id,
                        shortCutEntry.type,
                        index,
                        shortCutEntry.icon,
                        shortCutEntry.fixedName,
                        shortCutEntry.link,
                        shortCutEntry.isRoot
                    )
                }
                CoroutinesRoom.execute(shortCutDao.db, true, ShortCutDaoCall(shortCutDao, entryList, 2))
            }
        },
        { true }
    )

    /**
     * A null or blank link asks whether a root entry of the type exists; any other link asks for
     * an entry matching both type and link.
     */
    suspend fun hasShortCutEntry(type: Int, link: String?): Boolean {
        if (link.isNullOrBlank()) {
            val dao = shortCutDao
            // hasRoot
            val query = RoomSQLiteQuery.acquire("select count(1) from short_cut_entry where type = ? and isRoot = 1", 1)
            query.bindLong(1, type.toLong())
            // The signal lets Room cancel the running query when the calling coroutine is
            // cancelled.
            val signal = createCancellationSignal()
            // The count comes back as a Number, so a count of 2 gives 2 > 0, which is true.
            return (CoroutinesRoom.execute(dao.db, false, signal, ShortCutDaoQueryCall(dao, query, 3)) as Number).toInt() > 0
        }
        val dao = shortCutDao
        // hasChild
        val query = RoomSQLiteQuery.acquire("select count(1) from short_cut_entry where type = ? and link = ?", 2)
        query.bindLong(1, type.toLong())
        // Here link is known to be non-null, because null and blank links returned earlier.
        query.bindString(2, link)
        val signal = createCancellationSignal()
        return (CoroutinesRoom.execute(dao.db, false, signal, ShortCutDaoQueryCall(dao, query, 4)) as Number).toInt() > 0
    }
}
