/*
 * Vertical column of text rows, one per item, each showing its title and passing its item to
 * onItemClick on a tap.
 */
package com.hncj.android.extrainfo

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.mivovex.android.rocketbrowser.utils.onClick

/** Rows of extra information, such as filing numbers; a tap on a row goes to onItemClick. */
class ExtraInfoLayout(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    class ExtraInfo(val title: String, val link: String?)

    var onItemClick: ((ExtraInfo) -> Unit)? = null

    /**
     * Each assignment removes the old rows before adding new ones, and an empty list leaves no
     * rows.
     */
    var items: List<ExtraInfo> = emptyList()
        set(value) {
            field = value
            removeAllViews()
            value.forEach { info ->
                addView(TextView(context).apply {
                    text = info.title
                    setPadding(0, 24, 0, 24)
                    // The handler is read at tap time, so one set after items still applies; when
                    // it is null, taps do nothing.
                    onClick { onItemClick?.invoke(info) }
                })
            }
        }

    init {
        orientation = VERTICAL
    }
}
