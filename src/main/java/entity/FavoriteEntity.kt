/*
 * A favourite keyed by its URL, so each URL is stored at most once.
 */
package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "favorites")
data class FavoriteEntity(@PrimaryKey val url: String, val title: String?)
