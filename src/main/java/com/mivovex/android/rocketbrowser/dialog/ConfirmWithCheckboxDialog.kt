package com.mivovex.android.rocketbrowser.dialog

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

/** A confirmation with a checkbox. */
class ConfirmWithCheckboxDialog(context: Context) : AppCompatDialog(context)
