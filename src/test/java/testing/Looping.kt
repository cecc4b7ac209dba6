package testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [value] gives a non-null result; work on other threads gets 5 s. */
fun <T : Any> awaitMain(value: () -> T?): T {
    val end = System.currentTimeMillis() + 5000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/** The view in this tree that shows [text]. */
fun android.view.View.viewWithText(text: String): android.view.View? = when {
    this is android.widget.TextView && this.text.toString() == text -> this
    this is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).viewWithText(text) }
    else -> null
}

/** Searches the query in the browser's current tab and waits for the page to load. */
fun org.robolectric.android.controller.ActivityController<com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity>.search(query: String) {
    newIntent(android.content.Intent(get(), com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity::class.java).setAction("RBSearch").putExtra("query", query))
    awaitMain { get().isPageLoaded.takeIf { it } }
}
