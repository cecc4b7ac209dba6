/*
 * Adapts a paged grid RecyclerView to the dots indicator's Pager interface. Page count and index
 * are read live from the fragment's PagerGridLayoutManager and are 0 when another manager is set.
 * Scrolling is reported as a page plus a fraction, and a layout listener refreshes the dots when
 * the page count changes. removeOnPageChangeListener detaches what addOnPageChangeListener
 * attached.
 */
package pager

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.OnPageChangeListenerHelper

/** The home screen's shortcut grid as the dots indicator sees it: a dot a page. */
class ShortcutGridPager(private val fragment: BrowserFragment) : BaseDotsIndicator.Pager {
    /**
     * Read through the fragment's binding on each access, so the current view is used.
     */
    private val recyclerView get() = fragment.binding.recyclerView
    private val manager get() = recyclerView.layoutManager as? PagerGridLayoutManager
    private var scrollListener: RecyclerView.OnScrollListener? = null
    private var layoutListener: View.OnLayoutChangeListener? = null

    override val count get() = manager?.getPagerCount() ?: 0
    override val currentItem get() = manager?.getCurrentPagerIndex() ?: 0
    override val isEmpty get() = count == 0
    override val isNotEmpty get() = count > 0

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        manager?.scrollToPagerIndex(item)
    }

    override fun addOnPageChangeListener(onPageChangeListenerHelper: OnPageChangeListenerHelper) {
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A view not yet measured has width 0; returning avoids dividing by zero.
                val width = recyclerView.width.takeIf { it > 0 } ?: return
                val offset = recyclerView.computeHorizontalScrollOffset()
                // Treats each page as one view width. With width 1000 and offset 2350, this
                // reports page 2 at fraction 0.35.
                onPageChangeListenerHelper.onPageScrolled(offset / width, offset % width / width.toFloat())
            }
        }.also(recyclerView::addOnScrollListener)
        // The dots are made again when a layout changes the page count.
        var shownCount = count
        // shownCount is captured by the lambda, so each check compares against the count the dots
        // were last refreshed for.
        layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            if (count != shownCount) {
                shownCount = count
                fragment.binding.dotIndicator.refreshDots()
            }
        }.also(recyclerView::addOnLayoutChangeListener)
    }

    override fun removeOnPageChangeListener() {
        scrollListener?.let(recyclerView::removeOnScrollListener)
        layoutListener?.let(recyclerView::removeOnLayoutChangeListener)
    }
}
