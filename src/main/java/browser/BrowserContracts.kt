package browser

/** The host of a browser tab's web view. */
interface BrowserDelegate

/** What a web view reports to its tab. */
interface WebViewCallback

/** What a tab's page reports while it loads. */
interface PageStateListener

/** The receiver of the shortcut entries' actions. */
interface EntryItemCallback
