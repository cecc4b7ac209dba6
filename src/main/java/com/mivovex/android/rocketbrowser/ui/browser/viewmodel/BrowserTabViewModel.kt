/*
 * Declares a ViewModel built from a TabRepository, with no members of its own.
 */
package com.mivovex.android.rocketbrowser.ui.browser.viewmodel

import androidx.lifecycle.ViewModel
import data.TabRepository

class BrowserTabViewModel(repository: TabRepository) : ViewModel()
