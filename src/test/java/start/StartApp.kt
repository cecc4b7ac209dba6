package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import backend.BackendServer
import com.csks.kbrowser.R
import com.mivovex.android.rocketbrowser.ui.ColdLauncherActivity
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start command of the README: starts the backend stand-in and the app under Robolectric,
 * prints the texts each screen shows and saves the last one as target/screen.png. The app starts
 * at its launcher; on this first run the privacy consent is agreed, then the browser's home shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val backend = BackendServer()
        GlobalContext.get().setProperty("baseUrl", backend.url)
        val launcher = Robolectric.buildActivity(ColdLauncherActivity::class.java).setup().get()
        idle()
        val consent = ShadowDialog.getLatestDialog()
        show("privacy consent", consent.window!!.decorView)
        consent.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        consent.findViewById<View>(R.id.btn_agree).performClick()
        idle()

        val browser = Robolectric.buildActivity(BrowserActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        idle()
        show("browser home", browser.window.decorView)
        backend.stop()
    }

    /** Lets the main thread and the app's background work run for a while. */
    private fun idle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }

    private fun show(screen: String, root: View) {
        println("== The screen shows ($screen):")
        printTexts(root)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== Saved ${file.absolutePath}")
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
