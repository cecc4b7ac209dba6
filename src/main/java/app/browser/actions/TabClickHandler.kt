/*
 * Click handler that moves the pager to a fixed page and marks the matching tab selected: tabIndex
 * 0 gives page 0 with hot, 1 gives page 1 with toutiao, and any other value gives page 2 with
 * zhihu.
 */
package app.browser.actions

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment

class TabClickHandler(
    private val viewPager: ViewPager2,
    private val fragment: BrowserFragment,
    private val tabIndex: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (tabIndex) {
            0 -> {
                // setCurrentItem with one argument scrolls smoothly to the page.
                viewPager.setCurrentItem(0)
                fragment.updateTabSelection(hot = true)
            }
            1 -> {
                viewPager.setCurrentItem(1)
                fragment.updateTabSelection(toutiao = true)
            }
            else -> {
                // Any tabIndex other than 0 or 1, such as 5 or -1, lands here.
                viewPager.setCurrentItem(2)
                fragment.updateTabSelection(zhihu = true)
            }
        }
    }
}
