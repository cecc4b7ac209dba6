package com.mivovex.android.rocketbrowser.ui

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity()
