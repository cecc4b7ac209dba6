/*
 * Wraps one DAO insert in a Callable so it can be handed to anything that runs Callables, with the
 * kind choosing which insert.
 */
package dao

import entity.CategoryEntity
import entity.ShortCutEntity
import entity.ShortCutEntryEntity
import java.util.concurrent.Callable

/** Writes a list through the DAO: kind 0 categories, 1 shortcuts, 2 entries. */
@Suppress("UNCHECKED_CAST")
class ShortCutDaoCall(
    private val dao: ShortCutDao,
    private val list: List<*>,
    private val kind: Int,
) : Callable<Unit> {
    override fun call() {
        // Any kind other than 0 or 1 falls through to the entries insert.
        when (kind) {
            0 -> dao.insertCategories(list as List<CategoryEntity>)
            1 -> dao.insertShortCuts(list as List<ShortCutEntity>)
            else -> dao.insertEntries(list as List<ShortCutEntryEntity>)
        }
    }
}
