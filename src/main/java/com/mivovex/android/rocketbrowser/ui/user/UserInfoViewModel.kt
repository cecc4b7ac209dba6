package com.mivovex.android.rocketbrowser.ui.user

import androidx.lifecycle.ViewModel
import app.user.repository.UserRepository

class UserInfoViewModel(repository: UserRepository) : ViewModel()
