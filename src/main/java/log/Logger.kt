/*
 * Sends debug messages to Android's log under the given tag.
 */
package log

import android.util.Log

object Logger {
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}
