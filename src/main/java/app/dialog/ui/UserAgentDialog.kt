package app.dialog.ui

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.csks.kbrowser.R
import useragent.UserAgentItem

/** The user agents to choose from, the current one checked; a pick closes it and goes to onPick. */
object UserAgentDialog {
    fun create(activity: Activity, items: List<UserAgentItem>, onPick: (Any?) -> Unit): AlertDialog =
        AlertDialog.Builder(activity)
            .setTitle(R.string.text_ua_setting)
            .setSingleChoiceItems(items.map { it.name }.toTypedArray(), items.indexOfFirst { it.selected }) { dialog, which ->
                dialog.dismiss()
                onPick(items[which])
            }
            .create()
}
