/*
 * A click callback that closes the About Us screen by finishing the activity it was built with.
 */
package app.setting

import android.view.View
import com.mivovex.android.rocketbrowser.ui.setting.AboutUsActivity

class AboutUsCloseListener(
    private val activity: AboutUsActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        activity.finish()
    }

}
