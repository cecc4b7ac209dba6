/*
 * Builds the about screen in code with no layout file: a vertical column holding a back label, the
 * app name as a large centred title and an info list with one filing entry. Each tap goes to a
 * listener that receives this activity.
 */
package com.mivovex.android.rocketbrowser.ui.setting

import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.setting.AboutUsCloseListener
import app.setting.AboutUsIcpListener
import com.csks.kbrowser.R
import com.hncj.android.extrainfo.ExtraInfoLayout
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import com.mivovex.android.rocketbrowser.utils.onClick

/** About: the app's name and its ICP filing, whose link opens in the browser. */
class AboutUsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // These padding values are raw pixels, not dp, so the spacing changes with screen
            // density.
            setPadding(48, 24, 48, 24)
            addView(TextView(context).apply {
                text = "< 关于我们"
                textSize = 16f
                // The label serves as the back control; its listener gets the activity, not the
                // tapped view.
                onClick(AboutUsCloseListener(this@AboutUsActivity))
            })
            addView(TextView(context).apply {
                setText(R.string.app_name)
                textSize = 24f
                gravity = Gravity.CENTER
                setPadding(0, 96, 0, 96)
            })
            addView(ExtraInfoLayout(context).apply {
                onItemClick = AboutUsIcpListener(this@AboutUsActivity)
                items = listOf(ExtraInfoLayout.ExtraInfo("ICP/IP地址/域名信息备案", "https://beian.miit.gov.cn/"))
            })
        })
    }
}
