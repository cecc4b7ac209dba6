package com.bumptech.glide

import android.app.Activity
import androidx.fragment.app.Fragment
import com.mivovex.android.rocketbrowser.utils.showToast

/**
 * The app's tip helpers that R8 merged under this name. `mask` is the default-argument mask the
 * callers pass; the tips that take `onDismiss` run it once the tip is shown.
 */
object c {
    fun l0(activity: Activity, message: String?, onDismiss: (() -> Unit)? = null, mask: Int = 0) {
        activity.showToast(message)
        onDismiss?.invoke()
    }

    fun g0(activity: Activity, message: String?, onDismiss: (() -> Unit)?, mask: Int) = l0(activity, message, onDismiss)

    fun x(activity: Activity, message: String?) = l0(activity, message)

    fun k0(fragment: Fragment, message: String?, type: Int, duration: Long, mask: Int) = fragment.showToast(message)

    fun e0(fragment: Fragment, message: String?) = fragment.showToast(message)

    fun v(fragment: Fragment, message: String?) = fragment.showToast(message)
}
