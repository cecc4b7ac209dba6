/*
 * Room tables for shortcut categories, their shortcuts and the home screen's entries, plus a
 * relation type that loads each category with its shortcuts.
 */
package entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.Relation

@Entity(tableName = "category")
data class CategoryEntity(@PrimaryKey val id: Int, val name: String, val order: Int)

/**
 * categoryId links a shortcut to CategoryEntity.id through the relation below.
 */
@Entity(tableName = "short_cut")
data class ShortCutEntity(
    @PrimaryKey val id: Int,
    val categoryId: Int,
    val sortOrder: Int,
    val icon: String?,
    val link: String?,
    val name: String,
    val added: Boolean,
)

/** A category with its shortcuts, as the add-shortcut sheet shows them. */
data class CategoryWithShortCuts(
    @Embedded val category: CategoryEntity,
    @Relation(parentColumn = "id", entityColumn = "categoryId") val shortCuts: List<ShortCutEntity>,
)

/**
 * The order column name is an SQL keyword, so raw queries quote it, as the tests do with
 * backticks.
 */
@Entity(tableName = "short_cut_entry")
data class ShortCutEntryEntity(
    @PrimaryKey val id: Int,
    val type: Int,
    val order: Int,
    val icon: String?,
    val fixedName: String?,
    val link: String?,
    val isRoot: Boolean,
)
