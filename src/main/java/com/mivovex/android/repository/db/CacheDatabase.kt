/*
 * Room database that declares the six entity tables kept on the device and the DAOs through which
 * callers reach the stored data. Room generates the class that implements this one and each DAO
 * accessor.
 */
package com.mivovex.android.repository.db

import androidx.room.Database
import androidx.room.RoomDatabase
import bookmark.BookmarkDao
import dao.CategoryDao
import dao.DownloadDao
import dao.FavoritesDao
import dao.HistoryDao
import dao.RecentFileDao
import dao.SearchEngineDao
import dao.ShortCutDao
import dao.UserAgentDao
import entity.BookmarkEntity
import entity.CategoryEntity
import entity.FavoriteEntity
import entity.ShortCutEntity
import entity.ShortCutEntryEntity
import entity.UserAgentEntity

/**
 * The schema is at version 1 and not exported; changing an entity later needs a higher version and
 * a migration, or Room fails when it opens an existing database.
 */
@Database(
    entities = [
        CategoryEntity::class, ShortCutEntity::class, ShortCutEntryEntity::class, BookmarkEntity::class,
        UserAgentEntity::class, FavoriteEntity::class,
    ],
    version = 1,
    exportSchema = false,
)
abstract class CacheDatabase : RoomDatabase() {
    abstract fun favoritesDao(): FavoritesDao
    abstract fun downloadDao(): DownloadDao
    abstract fun categoryDao(): CategoryDao
    abstract fun shortCutDao(): ShortCutDao
    abstract fun historyDao(): HistoryDao
    abstract fun searchEngineDao(): SearchEngineDao
    abstract fun recentFileDao(): RecentFileDao
    abstract fun bookmarkDao(): BookmarkDao
    abstract fun userAgentDao(): UserAgentDao
}
