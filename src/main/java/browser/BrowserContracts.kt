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

/** An open tab as the tab preview lists it: its place, title and last picture. */
data class Tab(val index: Int, val title: String, val preview: Bitmap?)

/** What a tab in the tab preview reports: a tap opens it, its close button closes it. */
interface PreviewTabItemCallback {
    fun onTabClick(tab: Tab)

    fun onTabClose(tab: Tab)
}
