package com.mivovex.android.rocketbrowser.utils

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment

fun Fragment.dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()

fun View.onClick(action: (View) -> Unit) = setOnClickListener { action(it) }

fun Context.showToast(message: String?) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

/** Shows the message, then runs [then] (a screen that closes after its message). */
fun Context.showToast(message: String?, then: () -> Unit) {
    showToast(message)
    then()
}

fun Fragment.showToast(message: String?) = requireContext().showToast(message)
