/*
 * Runs one follow-up action, chosen by an integer kind, when invoked as a no-argument callback.
 * Kind 0 opens the ad-block confirm dialog with BrowserActionHandler kind 16 as its handler, and
 * that handler passes kind 5 on to AdManager. The other kinds open the file explorer, request
 * all-files access, or notify the ad and drawer view models through their coroutine scopes.
 */
package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.explorer.home.ExplorerMainActivity
import com.csks.kbrowser.R
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.viewModelScope
import dialog.DialogHelper
import dialog.DialogStyle
import kotlinx.coroutines.launch
import log.Logger
import util.DialogCallbacks

class DialogActionHandler(
    private val activity: BrowserActivity,
    private val kind: Int
) : () -> Unit {

    private fun perform() {
        when (kind) {
            0 -> {
                DialogHelper.show(
                    activity,
                    R.layout.dialog_ad_block_confirm,
                    BrowserActionHandler(activity, 16),
                    DialogStyle.CONFIRM,
                    DialogCallbacks.DEFAULT
                )
            }

            1 -> {
                BrowserActivity.openExplorer(activity)
            }

            2 -> {
                BrowserActivity.openExplorer(activity)
            }

            3 -> {
                Logger.debug("Splash", "Resume Activity after HotLauncher")
                // The explorer opens only with storage access; without it a toast is shown
                // instead.
                if (BrowserActivity.hasStorageAccess()) {
                    activity.startActivity(
                        Intent(activity, ExplorerMainActivity::class.java)
                    )
                } else {
                    activity.showToast("需要开启管理所有文件权限，才能更好的使用文件管理")
                }
            }

            4 -> {
                val intent = Intent()
                intent.action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                // The package URI names this app so the settings screen opens for it, and the
                // result comes back through manageStorageLauncher.
                val uri = Uri.fromParts("package", activity.packageName, null)
                intent.data = uri
                activity.manageStorageLauncher.launch(intent)
            }

            5 -> {
                activity.showToast("广告去除成功，次日生效")
                val model = activity.browserViewModel
                // The toast appears at once, while removeAds runs later in the view model's scope.
                model.viewModelScope.launch {
                    model.removeAds()
                }
            }

            6 -> {
                val model = activity.interstitialAdViewModel
                model.viewModelScope.launch {
                    model.onAdShown()
                }
            }

            else -> {
                // Any kind not listed above lands here. The ad-closed update and the drawer
                // refresh are launched in two separate scopes, so their relative order is not
                // fixed.
                val model = activity.interstitialAdViewModel
                model.viewModelScope.launch {
                    model.onAdClosed()
                }
                val navigationDrawerViewModel = activity.navigationDrawerViewModel
                navigationDrawerViewModel.scope.launch {
                    navigationDrawerViewModel.refresh()
                }
            }
        }
    }

    override fun invoke() {
        perform()
    }
}
