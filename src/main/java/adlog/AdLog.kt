/*
 * Writes ad debug messages to Android's log, tag unchanged.
 */
package adlog

import android.util.Log

object AdLog {
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }
}
