/*
 * Runs a camera preview while the screen is resumed and tries to read a QR code from each frame it
 * delivers. The first frame that decodes stops the camera, puts the code's text in the result
 * intent under QR_CODE_RESULT_KEY with RESULT_OK, and closes the screen. Frames that fail are
 * dropped, and scanning goes on.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import camera.PreviewCamera
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.mivovex.android.rocketbrowser.ui.BaseActivity

/** Scans a QR code from the camera's preview frames and returns its text. */
class QRCodeScanActivity : BaseActivity() {
    private val camera = PreviewCamera(::decode)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = "将二维码放入框内，即可自动扫描"
            gravity = Gravity.CENTER
        })
    }

    override fun onResume() {
        super.onResume()
        camera.start()
    }

    override fun onPause() {
        super.onPause()
        camera.stop()
    }

    private fun decode(data: ByteArray, width: Int, height: Int) {
        // Treats the whole frame as luminance, from its top-left corner at full width and height,
        // without mirroring.
        val source = PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)
        val result = try {
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.TRY_HARDER to true))
        } catch (e: ReaderException) {
            // A frame with no readable code throws ReaderException; returning leaves the camera
            // running for the next frame.
            return
        }
        camera.stop()
        setResult(RESULT_OK, Intent().putExtra(QR_CODE_RESULT_KEY, result.text))
        finish()
    }

    companion object {
        const val QR_CODE_RESULT_KEY = "qr_code_result"
    }
}
