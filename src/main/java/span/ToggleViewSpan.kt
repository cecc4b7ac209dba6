package span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Checkable

/** Text that toggles a checkable view when tapped, drawn as plain text. */
class ToggleViewSpan(private val view: View?) : ClickableSpan() {
    override fun onClick(widget: View) {
        (view as? Checkable)?.toggle()
    }

    override fun updateDrawState(paint: TextPaint) = Unit
}
