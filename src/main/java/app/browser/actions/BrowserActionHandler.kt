/*
 * Dispatches the browser screen's clicks and callbacks on an integer kind fixed at construction,
 * so one class can serve as many different listeners. Clicks arrive through invoke(View), and the
 * generic invoke(Any?) casts its argument by kind and forwards kinds 1–6 to the View path. Most
 * kinds act on the current tab through activity.tabManager, assuming it is a BrowserFragment, or
 * on settings in activity.browserViewModel. Ad actions chain with DialogActionHandler: a kind 6
 * click hands DialogActionHandler(activity, 0) to AdManager.show, and a dialog handled by kind 16
 * is dismissed before DialogActionHandler(activity, 5) is handed on.
 */
package app.browser.actions

import ad.AdManager
import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.viewModelScope
import app.dialog.ui.MenuItemData
import app.ua.UaInfo
import com.mivovex.android.rocketbrowser.dialog.MenuBottomSheet
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import com.mivovex.android.rocketbrowser.ui.browser.TabPreviewFragment
import com.csks.kbrowser.R
import dialog.DialogStyle
import dialog.MenuConfig
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import log.Logger

/**
 * Click handlers and callbacks of [BrowserActivity], selected by [kind].
 */
class BrowserActionHandler(
    private val activity: BrowserActivity,
    private val kind: Int
) : (Any?) -> Unit {

    /**
     * Kinds 1–5 have their own branches, and every other kind, including 6, reaches the else
     * branch; the view itself is never read.
     */
    fun invoke(view: View) {
        when (kind) {
            1 -> {
                // The nullable cast turns a missing tab into a no-op, but a current tab of another
                // type throws ClassCastException.
                val fragment = activity.tabManager.currentTab() as BrowserFragment?
                fragment?.handleBack()
            }

            2 -> {
                val fragment = activity.tabManager.currentTab() as BrowserFragment?
                if (fragment != null) {
                    val coordinatorLayout = fragment.binding.coordinatorLayout
                    // A GONE coordinator layout is treated as the list being on screen, so forward
                    // first brings the page back instead of navigating.
                    val isListShowing = coordinatorLayout.visibility == View.GONE
                    val canForward = fragment.canGoForwardState
                    val navigationVisibleState = fragment.navigationVisibleState
                    when {
                        // isWebViewInitialized is checked in both cases so webView is never read
                        // before it exists (a tab that loaded no page has nothing to bring back).
                        isListShowing && fragment.isWebViewInitialized -> {
                            fragment.binding.coordinatorLayout.visibility = View.VISIBLE
                            navigationVisibleState.value = true
                            // No navigation happened here, so the forward flag is refreshed from
                            // the WebView's existing history once the page is visible again.
                            canForward.value = fragment.webView.canGoForward()
                            fragment.backHandled = true
                        }

                        // If neither case holds, forward does nothing.
                        fragment.isWebViewInitialized && fragment.webView.canGoForward() -> {
                            fragment.webView.goForward()
                            navigationVisibleState.value = true
                            canForward.value = fragment.webView.canGoForward()
                            fragment.backHandled = true
                        }
                    }
                }
            }

            3 -> {
                // The menu is rebuilt on every click and replaces any previous
                // activity.menuBottomSheet; its rows keep the order of the calls below.
                activity.menuBottomSheet = MenuBottomSheet(activity, MenuConfig(activity).apply {
                    this.context = this@BrowserActionHandler.activity
                    this.owner = this@BrowserActionHandler.activity
                    this.lifecycleOwner = this@BrowserActionHandler.activity
                    this.style = DialogStyle.MENU
                    this.rows = 3
                    // 24 dp are converted to pixels and truncated, so at density 2.75 the radius
                    // is 66.
                    this.cornerRadius = (24 * this@BrowserActionHandler.activity.resources.displayMetrics.density).toInt()
                    invoke(R.id.menu_id_favorites, R.string.menu_item_favorites, R.attr.app_skin_state_menu_icon_favorites)
                    invoke(R.id.menu_id_history, R.string.menu_item_history, R.attr.app_skin_state_menu_icon_history_k2)
                    invoke(R.id.menu_id_dark_mode, R.string.menu_item_dark_mode, R.attr.app_skin_state_menu_icon_dark_mode)
                    // The collect row is built directly so it can carry a second title,
                    // menu_item_cancel_collect, next to its normal one.
                    items.add(
                        MenuItemData(
                            R.id.menu_id_collect,
                            R.attr.app_skin_state_menu_icon_collect,
                            R.string.menu_item_collect,
                            true,
                            true,
                            R.string.menu_item_cancel_collect,
                            false
                        )
                    )
                    invoke(R.id.menu_id_explorer, R.string.menu_item_explorer, R.attr.app_skin_state_menu_icon_explorer)
                    invoke(R.id.menu_id_no_image, R.string.menu_item_no_image, R.attr.app_skin_state_menu_icon_no_image_mode)
                    invoke(R.id.menu_id_privacy_mode, R.string.menu_item_privacy_mode, R.attr.app_skin_state_menu_icon_privacy_mode, true)
                    invoke(R.id.menu_id_font, R.string.menu_item_font, R.attr.app_skin_state_menu_icon_font)
                    invoke(R.id.menu_id_lock_portrait, R.string.menu_item_lock_portrait, R.attr.app_skin_state_menu_icon_lock_portrait, true)
                    invoke(R.id.menu_id_windows, R.string.menu_item_windows, R.attr.app_skin_state_menu_icon_windows)
                    invoke(R.id.menu_id_clear_cache, R.string.menu_item_clear_cache, R.attr.app_skin_state_menu_icon_clear_cache)
                    invoke(R.id.menu_id_ua_setting, R.string.menu_item_ua, R.attr.app_skin_state_menu_icon_ua)
                    invoke(R.id.menu_id_exit, R.string.menu_item_exit, R.attr.app_skin_state_menu_icon_exit)
                    invoke(R.id.menu_id_refresh, R.string.menu_item_refresh, R.attr.app_skin_state_menu_icon_refresh)
                })

                // Page actions are only available while a web page is on screen
                val fragment = activity.tabManager.currentTab() as BrowserFragment?
                val isWebPageShowing = fragment?.run {
                    // The elvis default makes a null tab count as not showing, and a tab whose
                    // WebView was never created also counts as not showing.
                    isWebViewInitialized && binding.coordinatorLayout.visibility == View.VISIBLE
                } ?: false

                activity.menuBottomSheet.also {
                    it.updateChecked(R.id.menu_id_lock_portrait, activity.browserViewModel.isLockPortrait())
                    // runBlocking blocks the calling thread until the suspend getter returns, and
                    // any non-zero mode marks the item as selected.
                    it.updateSelected(R.id.menu_id_no_image, runBlocking { activity.browserViewModel.getNoImageMode() } != 0)
                    // Collect, refresh and save need a page that is both loaded and visible, and
                    // collect is checked only when it is also enabled and activity.isCollected is
                    // set.
                    it.updateEnabled(R.id.menu_id_collect, activity.isPageLoaded && isWebPageShowing)
                    it.updateChecked(R.id.menu_id_collect, activity.isPageLoaded && isWebPageShowing && activity.isCollected)
                    it.updateEnabled(R.id.menu_id_refresh, activity.isPageLoaded && isWebPageShowing)
                    it.updateEnabled(R.id.menu_id_save_page, activity.isPageLoaded && isWebPageShowing)
                    it.updateChecked(R.id.menu_id_reader_mode, runBlocking { activity.browserViewModel.isReaderMode() })
                    it.updateChecked(R.id.menu_id_privacy_mode, activity.browserViewModel.isPrivacyMode())
                    // && binds tighter than ||, so mode 1 is always selected and mode 2 only under
                    // system night mode. For example, mode 2 with UI_MODE_NIGHT_NO stays
                    // unselected, and any other mode is never selected.
                    it.updateSelected(
                        R.id.menu_id_dark_mode,
                        activity.browserViewModel.darkMode() == 1 || activity.browserViewModel.darkMode() == 2 &&
                                (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                                Configuration.UI_MODE_NIGHT_YES
                    )
                    it.avatarUrl = activity.userInfo?.avatar
                    it.userName = activity.userInfo?.nickname
                    // With no user info the sheet treats the user as logged out.
                    it.loggedOut = activity.userInfo?.isGuest ?: true
                    it.layoutManager.scrollToPosition(0)
                    it.show()
                }
            }

            4 -> {
                activity.showTabPreview()
            }

            5 -> {
                // The cast inside let is unchecked, so a non-null tab of another type throws.
                activity.tabManager.currentTab()?.let {
                    (it as BrowserFragment).hideBrowser()
                }
            }

            else -> {
                // Every kind without a branch above lands here, including 6 forwarded from
                // invoke(Any?).
                AdManager.show(10, activity, DialogActionHandler(activity, 0), null)
            }
        }
    }

    /**
     * The type of o depends on kind: Bitmap for 0, View for 1–6, Number for 8, nullable
     * UaInfo for 12, Dialog for all others. A mismatch throws ClassCastException.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val bitmap = o as Bitmap
                // TabPreviewFragment replaces the full-screen container, and the fragment
                // container, keyed by its transitionName, is the shared element of the switch.
                activity.supportFragmentManager.beginTransaction().apply {
                    setReorderingAllowed(true)
                    addSharedElement(
                        activity.binding.fragmentContainer,
                        activity.binding.fragmentContainer.transitionName
                    )
                    // The back stack entry lets Back pop the preview and restore the previous
                    // screen.
                    addToBackStack(null)
                    replace(
                        R.id.full_fragment_container,
                        TabPreviewFragment()
                    )
                    // commitAllowingStateLoss commits even after the activity saved its state, and
                    // that commit may then be lost on restore.
                    commitAllowingStateLoss()
                }
            }

            1, 2, 3, 4, 5, 6 -> invoke(o as View)

            8 -> {
                // Any Number is accepted and truncated toward zero, so 16.9 becomes a size of 16.
                val fontSize = (o as Number).toInt()
                when (kind) {
                    8 -> {
                        Logger.debug("RocketBrowser", "font size update to $fontSize")
                        val model = activity.browserViewModel
                        // The save runs asynchronously in the view model's scope, so the handler
                        // returns before it completes.
                        model.viewModelScope.launch {
                            model.saveFontSize(fontSize)
                        }
                    }

                    else -> {
                        activity.browserViewModel.updateNoImageMode(fontSize)
                        activity.showToast("已开启无图模式")
                    }
                }
            }

            12 -> {
                // A null UaInfo is allowed and leaves the user agent unchanged.
                val ua = o as UaInfo?
                when (kind) {
                    12 -> {
                        ua?.let {
                            // The new setting is stored first, and then a toast is shown with the
                            // entry's name.
                            activity.browserViewModel.updateUserAgent(it.setting)
                            activity.showToast("UA已切换到【${it.name}】")
                        }
                    }

                    else -> {
                        ua?.let {
                            activity.browserViewModel.updateUserAgent(it.setting)
                            activity.showToast("UA已切换到【${it.name}】")
                        }
                    }
                }
            }

            else -> {
                // Kinds without a branch above, such as 16 from the ad-block confirm dialog, must
                // receive a Dialog, and it is dismissed before the ad is requested.
                val dialog = o as Dialog
                dialog.dismiss()
                AdManager.show(10, activity, DialogActionHandler(activity, 5), null)
            }
        }
    }
}
