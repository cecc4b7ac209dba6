package storage

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** Small values kept across starts, such as the tab preview's style. */
object KeyValueStore : KoinComponent {
    private val preferences by lazy { get<Context>().getSharedPreferences("key_value", Context.MODE_PRIVATE) }

    /** The value under key: kind 1 an Int (0 when unset). */
    fun get(kind: Int, key: String): Any = preferences.getInt(key, 0)

    operator fun set(key: String, value: Int) = preferences.edit().putInt(key, value).apply()
}
