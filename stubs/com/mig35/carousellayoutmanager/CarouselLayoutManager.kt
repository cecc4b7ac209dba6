// Stand-in for the CarouselLayoutManager library, which no registry serves: a horizontal row of
// cards, each three quarters of the list's width, scrolled sideways.
package com.mig35.carousellayoutmanager

import androidx.recyclerview.widget.RecyclerView

/**
 * Sizes every card at a fixed three quarters of the list's width and centres the card at the
 * offset, where the library takes each card's measured size.
 */
class CarouselLayoutManager : RecyclerView.LayoutManager() {
    private var offset = 0

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT)

    override fun canScrollHorizontally() = true

    private val cardWidth get() = width * 3 / 4

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        offset = offset.coerceIn(0, maxOf(0, cardWidth * (itemCount - 1)))
        for (position in 0 until itemCount) {
            val left = position * cardWidth - offset + (width - cardWidth) / 2
            if (left + cardWidth < 0 || left > width) continue
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, width - cardWidth, 0)
            layoutDecoratedWithMargins(view, left, 0, left + cardWidth, height)
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val before = offset
        offset = (offset + dx).coerceIn(0, maxOf(0, cardWidth * (itemCount - 1)))
        onLayoutChildren(recycler, state)
        return offset - before
    }
}
