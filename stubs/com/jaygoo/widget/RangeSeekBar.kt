// Stand-in for the RangeSeekBar library, which no registry serves: the platform SeekBar with its
// one thumb as the left thumb, under the names the app calls.
package com.jaygoo.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar

class RangeSeekBar(context: Context, attrs: AttributeSet? = null) : SeekBar(context, attrs) {
    val leftSeekBar: Thumb get() = Thumb()

    inner class Thumb {
        /** The thumb's progress. */
        val progress: Int get() = this@RangeSeekBar.progress
    }
}
