package com.mivovex.android.rocketbrowser.ui

import android.content.Intent
import app.preference.UserPreference
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The launcher's callbacks, by kind: 0 the privacy policy is agreed, so it is kept and the splash
 * shows; 1 the splash has ended, so the browser opens; other kinds the policy is declined.
 */
class LauncherAction(private val activity: ColdLauncherActivity, private val kind: Int) : () -> Unit, KoinComponent {
    override fun invoke() {
        when (kind) {
            0 -> {
                get<UserPreference>().privacyAgreed = true
                ColdLauncherActivity.showSplash(activity)
            }
            1 -> {
                activity.startActivity(Intent(activity, BrowserActivity::class.java))
                activity.finish()
            }
            else -> {
                get<UserPreference>().privacyAgreed = false
                activity.finish()
            }
        }
    }
}
