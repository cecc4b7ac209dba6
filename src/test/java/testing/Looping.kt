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
