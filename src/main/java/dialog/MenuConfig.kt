/*
 * Configures a MenuBuilder for the browser activity, pointing both of its listeners at that
 * activity and adding items through the invoke operator.
 */
package dialog

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.dialog.ui.MenuBuilder
import app.dialog.ui.MenuItemData
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity

/** The browser's menu: items and header clicks go to the activity. */
class MenuConfig(activity: BrowserActivity) : MenuBuilder() {
    lateinit var context: Context
    lateinit var owner: LifecycleOwner
    lateinit var lifecycleOwner: LifecycleOwner
    var style = DialogStyle.MENU

    init {
        menuItemListener = activity
        itemSelectListener = activity
    }

    /**
     * textRes is passed twice to MenuItemData. The two remaining flags are fixed to true and
     * false.
     */
    operator fun invoke(id: Int, textRes: Int, iconAttr: Int, toggle: Boolean = false) {
        items.add(MenuItemData(id, iconAttr, textRes, toggle, true, textRes, false))
    }
}

enum class DialogStyle { MENU, CONFIRM }
