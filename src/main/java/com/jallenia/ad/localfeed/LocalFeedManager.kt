package com.jallenia.ad.localfeed

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.widget.EditText
import browser.BrowserLauncher
import com.mivovex.android.rocketbrowser.utils.showToast

/** The feedback dialogs of local ads. */
object LocalFeedManager {
    /** Why the ad is closed: not interested closes it, a suggestion asks for one first. */
    fun showCloseDialog(activity: Activity, onClose: () -> Unit, onSuggest: () -> Unit) {
        AlertDialog.Builder(activity).setTitle("关闭广告")
            .setItems(arrayOf("不感兴趣", "提建议")) { _, which -> if (which == 0) onClose() else onSuggest() }
            .show()
    }

    fun showSuggestionDialog(activity: Activity, onDone: () -> Unit) {
        val input = EditText(activity)
        AlertDialog.Builder(activity).setTitle("提建议").setView(input)
            .setPositiveButton("提交") { _, _ ->
                activity.showToast("感谢您的建议")
                onDone()
            }
            .setNegativeButton("取消", null)
            .show()
    }
}

/** Opens an ad's jump URL in the browser. */
object JumpHelper {
    fun jump(context: Context, jumpType: String, jumpUrl: String) = BrowserLauncher.open(context, jumpUrl, "")
}
