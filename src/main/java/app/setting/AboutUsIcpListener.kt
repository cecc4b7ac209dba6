/*
 * A callback for a tapped extra-info entry that opens the entry's link in the in-app browser under
 * a filing-information title; entries without a link are ignored.
 */
package app.setting

import browser.BrowserLauncher
import com.mivovex.android.rocketbrowser.ui.setting.AboutUsActivity
import com.hncj.android.extrainfo.ExtraInfoLayout

class AboutUsIcpListener(
    private val activity: AboutUsActivity
) : (ExtraInfoLayout.ExtraInfo) -> Unit {

    override fun invoke(info: ExtraInfoLayout.ExtraInfo) {
        info.link?.let {
            BrowserLauncher.open(activity,it,"ICP/IP地址/域名信息备案")
        }
    }

}
