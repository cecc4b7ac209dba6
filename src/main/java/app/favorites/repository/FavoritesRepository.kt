package app.favorites.repository

import dao.FavoritesDao

class FavoritesRepository(private val dao: FavoritesDao) {
    fun isFavorite(url: String) = dao.observeFavorite(url)
}
