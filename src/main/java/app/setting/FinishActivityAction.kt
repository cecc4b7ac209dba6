/*
 * No-argument callback that finishes the feedback activity it was built with.
 */
package app.setting

import com.mivovex.android.rocketbrowser.ui.setting.FeedbackActivity

class FinishActivityAction(private val activity: FeedbackActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
