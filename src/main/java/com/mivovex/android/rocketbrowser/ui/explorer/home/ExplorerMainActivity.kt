/*
 * Builds in code a vertical screen with a title and one tappable row; only that row responds to
 * taps.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.home

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import com.mivovex.android.rocketbrowser.ui.explorer.StorageExplorerActivity
import com.mivovex.android.rocketbrowser.utils.onClick

/** The file manager's entry: it leads to the storage explorer. */
class ExplorerMainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 24, 48, 24)
            addView(TextView(context).apply {
                text = "文件管理"
                textSize = 20f
            })
            addView(TextView(context).apply {
                text = "内部存储"
                textSize = 16f
                setPadding(0, 48, 0, 48)
                // Starts StorageExplorerActivity, which seeds its path stack with the external
                // storage root whenever that stack is empty.
                onClick { startActivity(Intent(this@ExplorerMainActivity, StorageExplorerActivity::class.java)) }
            })
        })
    }
}
