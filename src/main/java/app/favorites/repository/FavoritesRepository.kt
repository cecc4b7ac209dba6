/*
 * Favourite pages kept by URL through FavoritesDao: inserts and deletes suspend, while lookups
 * return the DAO's observed streams.
 */
package app.favorites.repository

import dao.FavoritesDao
import entity.FavoriteEntity

class FavoritesRepository(private val dao: FavoritesDao) {
    fun isFavorite(url: String) = dao.observeFavorite(url)

    suspend fun add(url: String, title: String) = dao.insert(FavoriteEntity(url, title))

    suspend fun remove(url: String) = dao.delete(url)

    fun favorites() = dao.observeAll()
}
