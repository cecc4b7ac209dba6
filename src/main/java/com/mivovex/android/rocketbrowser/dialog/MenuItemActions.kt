package com.mivovex.android.rocketbrowser.dialog

import android.view.View
import app.dialog.ui.MenuItemData
import app.dialog.ui.MenuItemListener

/** A tapped plain item goes to the listener. */
class MenuItemClick(
    private val listener: MenuItemListener,
    private val dialog: MenuBottomSheet,
    private val item: MenuItemData,
    private val holder: MenuAdapter.MenuItemNormalViewHolder,
) : (View) -> Unit {
    override fun invoke(view: View) = listener.onMenuItemClick(dialog, item, item.checked)
}

/** A tap on a toggle item's row switches the toggle. */
class ClickAction(private val holder: MenuAdapter.MenuItemToggleViewHolder) : (View) -> Unit {
    override fun invoke(view: View) = holder.binding.text.toggle()
}
