package span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import browser.BrowserLauncher

/** A link drawn in the given colour that opens its URL in the app's browser. */
class UrlLinkSpan(private val url: String?, private val color: Int, private val title: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        url?.let { BrowserLauncher.open(widget.context, it, title) }
    }

    override fun updateDrawState(paint: TextPaint) {
        paint.color = color
    }
}
