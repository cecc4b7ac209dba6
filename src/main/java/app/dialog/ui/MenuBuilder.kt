package app.dialog.ui

import common.MenuItemSelectListener
import common.MenuTabListener

/** What the menu sheet is built from: its grid, listeners, items and corner radius. */
open class MenuBuilder {
    @JvmField var columns = 4
    @JvmField var rows = 2
    @JvmField var itemSelectListener: MenuItemSelectListener? = null
    @JvmField var tabListener: MenuTabListener? = null
    @JvmField var menuItemListener: MenuItemListener? = null
    @JvmField val items = mutableListOf<MenuItemData>()
    @JvmField var cornerRadius = 0
}

/** Where the menu's item taps and toggles go. */
interface MenuItemListener {
    fun onMenuItemClick(dialog: com.mivovex.android.rocketbrowser.dialog.MenuBottomSheet, item: MenuItemData, checked: Boolean)
}
