/*
 * One selectable user agent. preferred marks the row that UserAgentDao.prefer chose.
 */
package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_agent")
data class UserAgentEntity(
    @PrimaryKey val id: Int,
    val name: String,
    val userAgent: String,
    val preferred: Boolean,
)
