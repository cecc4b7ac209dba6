/*
 * Browsing history kept through HistoryDao, each visit inserted as a BookmarkEntity of type 4.
 */
package app.history.repository

import dao.HistoryDao
import entity.BookmarkEntity

class HistoryRepository(private val dao: HistoryDao) {
    fun history() = dao.observeAll()

    suspend fun add(url: String, title: String) = dao.insert(BookmarkEntity(title = title, url = url, type = 4))
}
