package com.mivovex.android.rocketbrowser.ui.browser

import com.mivovex.android.rocketbrowser.ui.BaseActivity

/** Scans a QR code and returns its text. */
class QRCodeScanActivity : BaseActivity() {
    companion object {
        const val QR_CODE_RESULT_KEY = "qr_code_result"
    }
}
