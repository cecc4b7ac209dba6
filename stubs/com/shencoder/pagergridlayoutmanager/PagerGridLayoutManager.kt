/*
 * Lays items out in pages of rows × columns that sit side by side, horizontally only, and snaps a
 * scroll that stops between pages to the nearest one; the library also offers a vertical
 * orientation.
 */
package com.shencoder.pagergridlayoutmanager

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Stand-in for the PagerGridLayoutManager library (not served by Maven Central), written from the
 * app's calls: items fill pages of rows × columns, left to right and top to bottom, and the pages
 * lie side by side; a drag settles on the nearest page.
 */
class PagerGridLayoutManager(private var rows: Int, private val columns: Int) : RecyclerView.LayoutManager() {
    private var offset = 0
    private var recyclerView: RecyclerView? = null
    private var handlingSlidingConflicts = false
    private var maxScrollOnFlingDuration = 500
    private var pagerChangedListener: PagerChangedListener? = null
    private var pagerCount = 0
    private var pagerIndex = 0

    interface PagerChangedListener {
        fun onPagerCountChanged(pagerCount: Int)

        fun onPagerIndexSelected(prePagerIndex: Int, currentPagerIndex: Int)
    }

    fun setRows(rows: Int) {
        this.rows = rows
        requestLayout()
    }

    /** Whether a drag on the grid keeps the parents from taking the touch. */
    fun setHandlingSlidingConflictsEnabled(enabled: Boolean) {
        handlingSlidingConflicts = enabled
    }

    fun setMaxScrollOnFlingDuration(duration: Int) {
        maxScrollOnFlingDuration = maxOf(1, duration)
    }

    fun setPagerChangedListener(listener: PagerChangedListener?) {
        pagerChangedListener = listener
    }

    fun getPagerCount() = pagerCount

    fun getCurrentPagerIndex() = pagerIndex

    /**
     * This scrolls smoothly over the fling duration, where the library's method of this name jumps
     * at once and its smoothScrollToPagerIndex animates.
     */
    fun scrollToPagerIndex(index: Int) {
        recyclerView?.smoothScrollBy(index.coerceIn(0, maxOf(0, pagerCount - 1)) * width - offset, 0, null, maxScrollOnFlingDuration)
    }

    override fun scrollToPosition(position: Int) {
        offset = position / (rows * columns) * width
        requestLayout()
    }

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun canScrollHorizontally() = pagerCount > 1

    override fun computeHorizontalScrollOffset(state: RecyclerView.State) = offset

    override fun computeHorizontalScrollExtent(state: RecyclerView.State) = width

    override fun computeHorizontalScrollRange(state: RecyclerView.State) = pagerCount * width

    override fun onAttachedToWindow(view: RecyclerView) {
        recyclerView = view
        view.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (handlingSlidingConflicts && e.action == MotionEvent.ACTION_DOWN) rv.parent?.requestDisallowInterceptTouchEvent(true)
                return false
            }
        })
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        val count = if (itemCount == 0) 0 else (itemCount - 1) / (rows * columns) + 1
        if (count != pagerCount) {
            pagerCount = count
            pagerChangedListener?.onPagerCountChanged(count)
        }
        offset = offset.coerceIn(0, maxOf(0, (count - 1) * width))
        fill(recycler)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val consumed = (offset + dx).coerceIn(0, maxOf(0, (pagerCount - 1) * width)) - offset
        offset += consumed
        fill(recycler)
        return consumed
    }

    override fun onScrollStateChanged(state: Int) {
        if (state != RecyclerView.SCROLL_STATE_IDLE || width == 0) return
        val page = (offset.toFloat() / width).roundToInt()
        if (abs(page * width - offset) > 0) {
            scrollToPagerIndex(page)
        } else if (page != pagerIndex) {
            val previous = pagerIndex
            pagerIndex = page
            pagerChangedListener?.onPagerIndexSelected(previous, page)
        }
    }

    /** Lays out the items of the pages that show at the current offset. */
    private fun fill(recycler: RecyclerView.Recycler) {
        detachAndScrapAttachedViews(recycler)
        if (width == 0) return
        val cellWidth = (width - paddingLeft - paddingRight) / columns
        val cellHeight = (height - paddingTop - paddingBottom) / rows
        val pageSize = rows * columns
        for (position in 0 until itemCount) {
            val page = position / pageSize
            val left = page * width - offset + paddingLeft + position % pageSize % columns * cellWidth
            if (left + cellWidth <= 0 || left >= width) continue
            val top = paddingTop + position % pageSize / columns * cellHeight
            val view: View = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, width - cellWidth, height - cellHeight)
            layoutDecoratedWithMargins(view, left, top, left + cellWidth, top + cellHeight)
        }
    }

    companion object {
        private var debug = false

        /**
         * The flag is only stored here, while in the library it turns on debug logging.
         */
        @JvmStatic
        fun setDebug(debug: Boolean) {
            this.debug = debug
        }
    }
}
