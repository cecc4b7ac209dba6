package app.useragent

import app.ua.UaInfo
import dao.UserAgentDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The settings screens' user agent choice: the offered user agents and the chosen one. */
class UserAgentSettings(private val dao: UserAgentDao) {
    fun userAgentsFlow(): Flow<List<UaInfo>> = dao.observeAll().map { list -> list.map { UaInfo(it.id, it.name, it.preferred) } }

    suspend fun preferUserAgent(id: Int) = dao.prefer(id)
}
