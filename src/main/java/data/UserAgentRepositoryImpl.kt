/*
 * Seeds the user agent table with three built-in rows when it is empty and hands out the DAO to
 * other code.
 */
package data

import dao.UserAgentDao
import entity.UserAgentEntity

class UserAgentRepositoryImpl(private val dao: UserAgentDao) {
    fun userAgentDao(): UserAgentDao = dao

    /** Stores the user agents the browser offers, the WebView's own first, once. */
    fun addDefaults() {
        // Any existing row skips all of the seeding, so it runs only against an empty table.
        if (dao.count() > 0) return
        // Id 0 has an empty user agent string and is the only row inserted as preferred.
        dao.insertAll(
            listOf(
                UserAgentEntity(0, "默认", "", true),
                UserAgentEntity(1, "电脑", DESKTOP, false),
                UserAgentEntity(2, "iPhone", IPHONE, false),
            )
        )
    }

    private companion object {
        const val DESKTOP =
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36"
        const val IPHONE =
            "Mozilla/5.0 (iPhone; CPU iPhone OS 17_0 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/17.0 Mobile/15E148 Safari/604.1"
    }
}
