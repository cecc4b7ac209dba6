/*
 * Tests the first tab's home screen against a local BackendServer seeded with hot-word rank lists.
 * The lazy controller sets Koin's "baseUrl" property to the server before building
 * BrowserActivity, and stopBackend shuts the server down after each test. Searches started from
 * home show up as an "RBSearch" intent with a "query" extra, which searched reads back. The tests
 * cover the search box round trip through SearchActivity, the hot-word pages and marquees, and
 * both a successful and a cancelled QR scan.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.BackendServer
import com.csks.kbrowser.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testing.awaitMain
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BrowserHomeTest {
    /**
     * Each rank list holds a single distinct keyword, so the query a tap produces shows which list
     * it came from.
     */
    private val backend = BackendServer(
        """{"ranks": {"13": [{"keyword": "hot one"}], "5": [{"keyword": "toutiao one"}], "2": [{"keyword": "zhihu one"}],
        "1": [{"keyword": "baidu one"}], "3": [{"keyword": "weibo one"}]}}"""
    )
    private val controller by lazy {
        // Set inside the lazy block, so the property is in place before the activity and anything
        // it creates ask for the base URL.
        GlobalContext.get().setProperty("baseUrl", backend.url)
        Robolectric.buildActivity(BrowserActivity::class.java).setup()
    }
    private val home get() = controller.get().tabManager.currentTab() as BrowserFragment

    @After
    fun stopBackend() = backend.stop()

    /**
     * Null when nothing was started; otherwise it asserts the action and returns the query extra.
     */
    private fun searched() = shadowOf(controller.get()).nextStartedActivity?.let {
        assertEquals("RBSearch", it.action)
        it.getStringExtra("query")
    }

    @Test
    fun theSearchBoxOpensTheSearchScreenWhoseQueryLoadsInTheTab() {
        home.binding.textSearch.performClick()
        // The search box starts an RBSearch intent with an empty query. Passing that intent back
        // through newIntent makes the browser open the search screen.
        val empty = shadowOf(controller.get()).nextStartedActivity
        assertEquals("", empty.getStringExtra("query"))
        controller.newIntent(empty)
        val screen = shadowOf(controller.get()).nextStartedActivity
        val search = Robolectric.buildActivity(SearchActivity::class.java, screen).setup().get()

        // The search field is the single top-level view of SearchActivity's content.
        val field = search.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as EditText
        field.setText("robolectric")
        field.onEditorAction(EditorInfo.IME_ACTION_GO)
        val query = shadowOf(search).nextStartedActivity
        assertEquals("robolectric", query.getStringExtra("query"))
        // After GO, SearchActivity sends the query on and finishes itself. Handing that intent to
        // the browser loads it and shows the page layer.
        assertTrue(search.isFinishing)
        controller.newIntent(query)
        assertTrue(home.binding.coordinatorLayout.isShown)
    }

    @Test
    fun hotWordsTabsAndMarqueesSearchTheBackendsWords() {
        // "f0" is the tag ViewPager2's fragment adapter gives its first page. The holder stays
        // null until that page's list is laid out with the backend's words.
        val hotPage = awaitMain { (home.childFragmentManager.findFragmentByTag("f0")?.view as RecyclerView?)?.findViewHolderForAdapterPosition(0) }
        hotPage.itemView.performClick()
        assertEquals("hot one", searched())

        home.binding.root.findViewById<android.view.View>(R.id.btn_zhihu).performClick()
        // One click both moves the pager to index 2 and marks the button itself as selected.
        assertEquals(2, home.binding.root.findViewById<ViewPager2>(R.id.hot_search_vp).currentItem)
        assertTrue(home.binding.root.findViewById<android.view.View>(R.id.btn_zhihu).isSelected)

        // Waits for the marquee to hold a child before tapping its source label; otherwise there
        // would be no word to search yet.
        awaitMain { home.binding.marqueeView3.getChildAt(0) }
        home.binding.textSource3.performClick()
        assertEquals("weibo one", searched())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aScannedCodeIsSearchedAndACancelledScanIsNot() {
        // A QR code for a known text is drawn pixel by pixel into a bitmap and saved as a PNG.
        // NATIVE graphics mode makes setPixel and compress produce real image data.
        val matrix = QRCodeWriter().encode("https://example.org/qr", BarcodeFormat.QR_CODE, 200, 200)
        val image = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        for (x in 0 until 200) for (y in 0 until 200) image.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        val file = File.createTempFile("code", ".png").apply { outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // The scanner reads its frame from the file this property names, so the scan decodes the
        // code drawn above.
        System.setProperty("camera.image", file.path)

        home.binding.btnScan.performClick()
        val request = shadowOf(controller.get()).nextStartedActivityForResult.intent
        val scan = Robolectric.buildActivity(QRCodeScanActivity::class.java, request).setup().get()
        // The scan activity decodes the image and finishes on its own, without any input from the
        // test.
        awaitMain { scan.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(scan).resultCode)
        // The scan's result is handed back to the browser by hand, as though it came back from the
        // scan screen.
        shadowOf(controller.get()).receiveResult(request, Activity.RESULT_OK, shadowOf(scan).resultIntent)
        assertEquals("https://example.org/qr", searched())

        System.clearProperty("camera.image")
        home.binding.btnScan.performClick()
        // Clearing the property and delivering a cancel with no data checks the path where nothing
        // was scanned.
        shadowOf(controller.get()).receiveResult(shadowOf(controller.get()).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        // generateSequence drains every started intent until null, and none of them may be a
        // search.
        assertTrue(generateSequence { shadowOf(controller.get()).nextStartedActivity }.none { it.action == "RBSearch" })
    }
}
