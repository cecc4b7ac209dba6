/*
 * Room DAO for shortcut categories, their shortcuts and the ordered entries; the category query
 * returns each category with its shortcuts, the inserts replace clashing rows, and two raw methods
 * run caller-built SQL.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.RoomDatabase
import androidx.room.Transaction
import androidx.sqlite.db.SupportSQLiteQuery
import entity.CategoryEntity
import entity.CategoryWithShortCuts
import entity.ShortCutEntity
import entity.ShortCutEntryEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class ShortCutDao(val db: RoomDatabase) {
    /**
     * Transaction makes the category rows and their related shortcut rows load as one consistent
     * read.
     */
    @Transaction
    @Query("select * from category order by `order`")
    abstract fun observeAll(): Flow<List<CategoryWithShortCuts>>

    @Query("select * from short_cut_entry order by `order`")
    abstract fun flowAll(): Flow<List<ShortCutEntryEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertCategories(categories: List<CategoryEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertShortCuts(shortCuts: List<ShortCutEntity>)

    /**
     * The inserts are not suspend functions, so they run on the caller's thread.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertEntries(entries: List<ShortCutEntryEntity>)

    @Query("delete from short_cut_entry")
    abstract fun deleteEntries()

    @RawQuery
    abstract fun count(query: SupportSQLiteQuery): Int

    @RawQuery
    abstract fun entries(query: SupportSQLiteQuery): List<ShortCutEntryEntity>
}
