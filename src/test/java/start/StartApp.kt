package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import com.csks.kbrowser.R
import com.mivovex.android.rocketbrowser.ui.ColdLauncherActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The start command of the README: starts the backend stand-in and the app under Robolectric,
 * prints the texts each screen shows and saves the last one as target/screen.png. The app starts
 * at its launcher; on this first run the privacy consent is agreed, then a splash ad the ad
 * stand-in gives shows for its five seconds, then the browser's home shows.
 * Then the steps of -Dsteps run in turn ("tap:TEXT" taps the shown view with that text,
 * "type:TEXT" types into the screen's first empty text field (else its first) and presses go,
 * "{code}" in a step standing for the last login code the backend stand-in sent, "open:CLASS" starts that
 * activity, "back"), each followed by what
 * the screen shows (a dialog on show, else the top activity). Activities that the app starts open
 * on top; a finished one returns its result.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    private val stack = mutableListOf<ActivityController<out Activity>>()
    private val top get() = stack.last().get()

    /** A dialog on show, else the top activity. */
    private fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
    private fun screen() = dialog()?.window?.decorView ?: top.window.decorView
    private var toasts = 0

    @Test
    fun start() {
        val backend = BackendServer()
        GlobalContext.get().setProperty("baseUrl", backend.url)
        stack += Robolectric.buildActivity(ColdLauncherActivity::class.java).setup()
        idle()
        val consent = ShadowDialog.getLatestDialog()
        show("privacy consent", consent.window!!.decorView)
        consent.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        consent.findViewById<View>(R.id.btn_agree).performClick()
        route()
        if (top is ColdLauncherActivity) {
            show("splash ad", top.window.decorView)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
            route()
        }
        show("browser home", top.window.decorView)

        System.getProperty("steps").orEmpty().split(";").filter { it.isNotBlank() }.forEach { step ->
            val text = step.substringAfter(":").replace("{code}", backend.log.lastOrNull()?.substringAfterLast(" ").orEmpty())
            when (step.substringBefore(":")) {
                "tap" -> (find(screen()) { it is TextView && it.text.toString() == text } ?: find(screen()) { it is TextView && text in it.text })?.tapped() ?: println("== Nothing shown reads \"$text\"")
                "type" -> (find(screen()) { it is EditText && it.text.isEmpty() } as EditText? ?: find(screen()) { it is EditText } as EditText?)?.apply {
                    setText(text)
                    onEditorAction(EditorInfo.IME_ACTION_GO)
                } ?: println("== No text field is shown")
                @Suppress("UNCHECKED_CAST")
                "open" -> stack += Robolectric.buildActivity(Class.forName(text) as Class<Activity>).setup()
                else -> dialog()?.cancel() ?: top.onBackPressed()
            }
            route()
            if (stack.isEmpty()) return println("== The app has closed").also { backend.stop() }
            show(step, screen())
        }
        backend.stop()
    }

    /** Opens what the app started, then closes finished activities, returning their results. */
    private fun route() {
        idle()
        var moved = true
        while (moved) {
            moved = false
            stack.toList().forEach { owner -> generateSequence { shadowOf(owner.get()).nextStartedActivity }.forEach { intent ->
                moved = true
                val running = stack.firstOrNull { it.get().javaClass.name == intent.component?.className }
                if (running != null) {
                    while (stack.last() !== running) stack.removeAt(stack.size - 1)
                    running.newIntent(intent)
                } else {
                    @Suppress("UNCHECKED_CAST")
                    val type = Class.forName(intent.component!!.className) as Class<Activity>
                    stack += Robolectric.buildActivity(type, intent).setup()
                }
            } }
            stack.filter { it.get().isFinishing }.forEach { done ->
                moved = true
                stack -= done
                val result = shadowOf(done.get())
                runCatching { shadowOf(top).receiveResult(done.get().intent, result.resultCode, result.resultIntent) }
            }
            idle()
        }
    }

    private fun View.tapped() {
        var view: View = this
        while (view.parent is View && view.parent !is AdapterView<*>) view = view.parent as View
        (view.parent as? AdapterView<*>)?.let { return it.performItemClick(view, it.getPositionForView(view), 0).let {} }
        view = this
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
    }

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return null
        if (match(view)) return view
        return uncovered(view).firstNotNullOfOrNull { find(it, match) }
    }

    /** A view's children, less those that a later opaque sibling covers. */
    private fun uncovered(view: View): List<View> {
        if (view !is ViewGroup) return emptyList()
        val children = (0 until view.childCount).map(view::getChildAt)
        val cover = children.indexOfLast { it.isShown && it.background != null && it.width == view.width && it.height == view.height }
        return children.drop(maxOf(cover, 0))
    }

    /** Lets the main thread and the app's background work run for a while. */
    private fun idle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }

    private fun show(screen: String, root: View) {
        println("== The screen shows ($screen):")
        printTexts(root)
        if (ShadowToast.shownToastCount() > toasts) println("[toast: ${ShadowToast.getTextOfLatestToast()}]")
        toasts = ShadowToast.shownToastCount()
        // Drawables show their end state, as state animations don't run here.
        root.jumpDrawablesToCurrentState()
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== Saved ${file.absolutePath}")
    }

    /** Prints the shown texts (a field's hint when empty) that nothing covers, and a shown web page's settings. */
    private fun printTexts(view: View) {
        if (view is WebView && view.isShown) println("[web page: ${view.url}; text zoom ${view.settings.textZoom}; user agent ${view.settings.userAgentString}]")
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
        if (view is TextView) view.text.ifBlank { view.hint }?.let { if (it.isNotBlank()) println(it) }
        uncovered(view).forEach(::printTexts)
    }
}
