package com.mivovex.android.rocketbrowser.ui.setting

import androidx.lifecycle.ViewModel
import app.useragent.DataStoreSettingsStore

class BrowserSettingViewModel(store: DataStoreSettingsStore) : ViewModel()
