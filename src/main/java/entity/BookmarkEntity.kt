package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A stored link; type tells the list it belongs to. */
@Entity(tableName = "bookmark")
data class BookmarkEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val title: String?,
    val url: String?,
    val type: Int,
    val isFolder: Boolean = false,
)
