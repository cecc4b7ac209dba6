package browser

import android.graphics.Bitmap

/** The host of a browser tab's web view. */
interface BrowserDelegate {
    fun onPageStarted(url: String)

    fun onPageFinished(url: String, title: String)
}

/** What a web view reports to its tab. */
interface WebViewCallback {
    fun onReceivedTitle(title: String)

    fun onReceivedIcon(icon: Bitmap)

    fun onPageFinished(url: String)
}

/** What a tab's page reports while it loads. */
interface PageStateListener

/** The receiver of the shortcut entries' actions. */
interface EntryItemCallback
