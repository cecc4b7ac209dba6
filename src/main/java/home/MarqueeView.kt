/*
 * Rebuilds a ViewFlipper's children from a MarqueeAdapter, one single-line ellipsized TextView per
 * keyword, whenever the adapter's data is replaced.
 */
package home

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import android.widget.ViewFlipper

/** A line that flips through its adapter's items, one at a time. */
class MarqueeView(context: Context, attrs: AttributeSet?) : ViewFlipper(context, attrs) {
    fun setAdapter(adapter: MarqueeAdapter) {
        // Replaces any earlier hook on this adapter, so only the view set last refreshes on
        // change.
        adapter.onChanged = { show(adapter) }
        show(adapter)
    }

    private fun show(adapter: MarqueeAdapter) {
        // Old children go first, so a rebuild never duplicates lines. Empty data leaves no
        // children.
        removeAllViews()
        adapter.data.forEach {
            addView(TextView(context).apply {
                text = it.keyword
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            })
        }
    }
}
