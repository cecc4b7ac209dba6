package app.useragent

import dao.UserAgentDao
import entity.UserAgentEntity
import kotlinx.coroutines.flow.Flow

/** The settings screens' user agent choice: the offered user agents and the chosen one. */
class FontSizeSettings(private val dao: UserAgentDao) {
    fun fontSizeFlow(): Flow<List<UserAgentEntity>> = dao.observeAll()

    suspend fun setFontSize(value: Int) = dao.prefer(value)
}
