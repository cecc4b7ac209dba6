package app.dialog.ui

import android.content.Context
import com.mivovex.android.rocketbrowser.dialog.CheckboxBottomSheet

/** What a checkbox sheet shows: its title, its options and what confirming does. */
class CheckboxSheetBuilder(val context: Context) {
    var title: String? = null
    var listener: ((CheckboxBottomSheet, List<CheckboxItem>) -> Any?)? = null
    val items = mutableListOf<CheckboxItem>()

    fun addItem(title: String, id: Int) {
        items += CheckboxItem(id, title)
    }
}
