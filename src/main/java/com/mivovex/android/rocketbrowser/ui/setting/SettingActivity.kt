package com.mivovex.android.rocketbrowser.ui.setting

import app.browser.actions.ViewModelInitializer
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel

/** The settings screen. */
class SettingActivity : BaseActivity() {
    val browserViewModel by lazy { ViewModelInitializer(this, null, 1)() as BrowserViewModel }
}
