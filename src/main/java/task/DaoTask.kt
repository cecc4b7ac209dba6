package task

import dao.ShortCutDao
import java.util.concurrent.Callable

/** A write on the shortcut tables: kind 13 clears the stored entries. */
class DaoTask(private val dao: ShortCutDao, private val kind: Int) : Callable<Unit> {
    override fun call() {
        when (kind) {
            13 -> dao.deleteEntries()
        }
    }
}
