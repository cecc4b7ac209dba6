/*
 * Wraps a bitmap callback so that the fragment's state is updated before the callback receives
 * each loaded bitmap.
 */
package app.browser.actions

import android.graphics.Bitmap
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment

class BitmapCallbackHandler(
    private val fragment: BrowserFragment,
    private val callback: (Bitmap) -> Unit,
    private val tabIndex: Int,
) : (Bitmap) -> Unit {
    /**
     * The fragment's previewBitmap is set and backHandled is reset to false before callback runs,
     * so the callback already sees the new preview; tabIndex picks a branch that does these same
     * steps.
     */
    fun onBitmapLoaded(bitmap: Bitmap) {
        when (tabIndex) {
            0 -> {
                fragment.previewBitmap = bitmap
                fragment.backHandled = false
                callback(bitmap)
            }
            else -> {
                fragment.previewBitmap = bitmap
                fragment.backHandled = false
                callback(bitmap)
            }
        }
    }

    /**
     * Lets an instance be passed where a (Bitmap) -> Unit is expected; every call goes to
     * onBitmapLoaded.
     */
    override fun invoke(bitmap: Bitmap) {
        when (tabIndex) {
            0 -> onBitmapLoaded(bitmap)
            else -> onBitmapLoaded(bitmap)
        }
    }
}
