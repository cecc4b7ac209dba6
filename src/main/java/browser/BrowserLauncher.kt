package browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity

object BrowserLauncher {
    /** Opens the URL in a new tab of the app's browser. */
    fun open(context: Context, url: String, title: String) {
        context.startActivity(
            Intent(context, BrowserActivity::class.java).setAction(Intent.ACTION_VIEW).setData(Uri.parse(url))
        )
    }
}
