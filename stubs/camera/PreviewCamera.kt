package camera

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import java.io.File

/**
 * Stand-in for the device's camera, which can't be had here: it films the image file that the
 * system property "camera.image" names, handing its preview frame (NV21, as a camera gives them)
 * to [onFrame] every 200 ms while started. With no image set it hands on nothing.
 */
class PreviewCamera(private val onFrame: (data: ByteArray, width: Int, height: Int) -> Unit) {
    private val handler = Handler(Looper.getMainLooper())
    private var frame: Runnable? = null

    fun start() {
        val image = System.getProperty("camera.image")?.let { File(it).inputStream().use(BitmapFactory::decodeStream) } ?: return
        val width = image.width
        val height = image.height
        val pixels = IntArray(width * height).also { image.getPixels(it, 0, width, 0, 0, width, height) }
        // The luma plane, then the interleaved chroma plane at its neutral value.
        val data = ByteArray(width * height * 3 / 2) { 128.toByte() }
        pixels.forEachIndexed { i, p ->
            data[i] = ((Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000).toByte()
        }
        frame = object : Runnable {
            override fun run() {
                onFrame(data, width, height)
                handler.postDelayed(this, 200)
            }
        }.also { handler.post(it) }
    }

    fun stop() {
        frame?.let(handler::removeCallbacks)
        frame = null
    }
}
