package common

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import app.dialog.ui.MenuBuilder
import app.dialog.ui.MenuItemData
import app.dialog.ui.MenuItemListener
import com.google.android.material.tabs.TabLayout
import com.mivovex.android.rocketbrowser.dialog.MenuAdapter
import com.mivovex.android.rocketbrowser.dialog.MenuBottomSheet
import com.mivovex.android.rocketbrowser.ui.register.RegisterActivity
import com.mivovex.android.rocketbrowser.ui.setting.SettingActivity
import com.mivovex.android.rocketbrowser.ui.user.UserInfoActivity
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager

/** Where the menu header's share button goes. */
fun interface MenuItemSelectListener {
    fun onMenuItemSelected(id: Int)
}

/** The type of the menu's tab listener. */
interface MenuTabListener

/** Keeps the menu's tabs one per page and the tab of the shown page selected. */
class PageListener(private val dialog: MenuBottomSheet, private val builder: MenuBuilder) : PagerGridLayoutManager.PagerChangedListener {
    override fun onPagerCountChanged(pagerCount: Int) {
        val tabs = dialog.binding.tabLayout
        while (tabs.tabCount < pagerCount) tabs.addTab(tabs.newTab().setText("${tabs.tabCount + 1}"), false)
        while (tabs.tabCount > pagerCount) tabs.removeTabAt(tabs.tabCount - 1)
        tabs.getTabAt(dialog.layoutManager.getCurrentPagerIndex())?.select()
    }

    override fun onPagerIndexSelected(prePagerIndex: Int, currentPagerIndex: Int) {
        dialog.binding.tabLayout.getTabAt(currentPagerIndex)?.select()
    }
}

/** A tapped tab shows its page. */
class TabSelectedListener(private val dialog: MenuBottomSheet) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        if (tab.position != dialog.layoutManager.getCurrentPagerIndex()) dialog.layoutManager.scrollToPagerIndex(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}

/** The menu header: 0 avatar and 1 name (login when logged out, else the user's page), 2 share, 3 settings. */
class ViewClickAction(private val dialog: MenuBottomSheet, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        val context = dialog.context
        dialog.dismiss()
        when (kind) {
            0, 1 -> context.startActivity(Intent(context, if (dialog.loggedOut) RegisterActivity::class.java else UserInfoActivity::class.java))
            2 -> dialog.itemListener?.onMenuItemSelected(view.id)
            else -> context.startActivity(Intent(context, SettingActivity::class.java))
        }
    }
}

/** A toggle item switched by the user goes to the listener with its new state. */
class ToggleCheckedChange(
    private val listener: MenuItemListener,
    private val dialog: MenuBottomSheet,
    private val item: MenuItemData,
    private val holder: MenuAdapter.MenuItemToggleViewHolder,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        listener.onMenuItemClick(dialog, item, isChecked)
    }
}
