package com.mivovex.android.rocketbrowser.dialog

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

/** A dialog whose views close it through ActionDismissClick or OptionPickClick. */
class CustomDialog(context: Context) : AppCompatDialog(context)
