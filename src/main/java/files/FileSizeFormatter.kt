package files

import java.util.Locale

object FileSizeFormatter {
    /** A file size for people to read: bytes, then KB, MB, GB and TB with two decimals. */
    @JvmStatic
    fun format(size: Long): String {
        if (size < 1024) return "${size}B"
        var value = size.toDouble()
        var unit = -1
        while (value >= 1024 && unit < 3) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.2f%sB", value, "KMGT"[unit])
    }
}
