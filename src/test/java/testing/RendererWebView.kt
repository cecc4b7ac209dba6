package testing

import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

/**
 * Stand-in for the web renderer, on Robolectric's WebView: every load succeeds at once (the
 * clients hear it started and finished) and becomes the newest history entry; going back or
 * forward and reloading load the entry again; clearing the history keeps the page on show, as a
 * WebView does.
 */
@Implements(WebView::class)
class RendererWebView : ShadowWebView() {
    init {
        performSuccessfulPageLoadClientCallbacks()
    }

    @Implementation
    override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>?) {
        pushEntryToHistory(url)
        super.loadUrl(url, additionalHttpHeaders)
    }

    @Implementation
    override fun goBack() {
        super.goBack()
        super.loadUrl(url, null)
    }

    @Implementation
    override fun goForward() {
        super.goForward()
        super.loadUrl(url, null)
    }

    @Implementation
    override fun reload() {
        super.reload()
        super.loadUrl(url, null)
    }

    @Implementation
    override fun clearHistory() {
        val shown = url
        super.clearHistory()
        shown?.let(::pushEntryToHistory)
    }
}
