package dialog

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.dialog.ui.MenuBuilder
import app.dialog.ui.MenuItemData
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity

typealias BottomSheetMenuOption = MenuItemData

/** The browser's menu: items and header clicks go to the activity; span rows a page, spacing the corner radius. */
class MenuConfig(activity: BrowserActivity) : MenuBuilder() {
    lateinit var context: Context
    lateinit var owner: LifecycleOwner
    lateinit var lifecycle: LifecycleOwner
    var skinWatcher = DialogStyle.MENU
    var span: Int
        get() = rows
        set(value) {
            rows = value
        }
    var spacing: Int
        get() = sheetOption
        set(value) {
            sheetOption = value
        }

    init {
        menuItemListener = activity
        itemSelectListener = activity
    }

    operator fun invoke(id: Int, textRes: Int, iconAttr: Int, toggle: Boolean = false) {
        items.add(MenuItemData(id, iconAttr, textRes, toggle, true, textRes, false))
    }
}

enum class DialogStyle { MENU, CONFIRM }
