/*
 * Formats dates for display in the default locale, creating a new formatter on each call.
 */
package dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {
    /** A time as yyyy-MM-dd HH:mm. */
    @JvmStatic
    fun format(date: Date): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date)
}
