/*
 * Collects a checkbox sheet's title, options and confirm listener, then hands the builder to
 * CheckboxBottomSheet. showClearData fills a builder with the clear-data options and shows it.
 */
package app.dialog.ui

import android.content.Context
import com.csks.kbrowser.R
import com.mivovex.android.rocketbrowser.dialog.CheckboxBottomSheet
import com.mivovex.android.rocketbrowser.ui.BaseActivity

/** What a checkbox sheet shows: its title, its options and what confirming does. */
class CheckboxSheetBuilder(val context: Context) {
    var title: String? = null
    var listener: ((CheckboxBottomSheet, List<CheckboxItem>) -> Any?)? = null
    val items = mutableListOf<CheckboxItem>()

    fun addItem(title: String, id: Int) {
        // Options keep the order they were added in; ids are not checked, so an id added twice is
        // kept twice.
        items += CheckboxItem(id, title)
    }

    companion object {
        /** The clear-data sheet: history, storage, cookies, form data and location permissions. */
        fun showClearData(activity: BaseActivity) {
            val dialog = CheckboxSheetBuilder(activity)
            dialog.title = activity.resources.getString(R.string.menu_item_clear_cache)
            // Each option's id is the R.id of its clear action, so the confirm listener can tell
            // the options apart by id.
            dialog.addItem(activity.resources.getString(R.string.text_clear_history), R.id.action_clear_history)
            dialog.addItem(activity.resources.getString(R.string.text_clear_storage), R.id.action_clear_storage)
            dialog.addItem(activity.resources.getString(R.string.text_clear_cookie), R.id.action_clear_cookie)
            dialog.addItem(activity.resources.getString(R.string.text_clear_form), R.id.action_clear_form)
            dialog.addItem(activity.resources.getString(R.string.text_clear_geo), R.id.action_clear_geo_permission)
            // Set before the sheet is made from the builder.
            dialog.listener = CheckboxSheetAction(activity, 2)
            CheckboxBottomSheet(dialog.context, dialog).show()
        }
    }
}
