/*
 * Gives subclass activities a showToast member. The cast to Context makes the call reach the
 * extension function, not this member itself.
 */
package com.mivovex.android.rocketbrowser.ui

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.mivovex.android.rocketbrowser.utils.showToast

open class BaseActivity : AppCompatActivity() {
    fun showToast(message: String?) = (this as Context).showToast(message)
}
