package com.bumptech.glide

import java.util.Locale

/** The app's own helpers that R8 merged under this name. */
object f {
    /** A file size for people to read: bytes, then KB, MB, GB and TB with two decimals. */
    @JvmStatic
    fun A(size: Long): String {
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
