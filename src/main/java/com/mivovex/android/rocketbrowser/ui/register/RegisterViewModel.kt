package com.mivovex.android.rocketbrowser.ui.register

import androidx.lifecycle.ViewModel

class RegisterViewModel : ViewModel()
