/*
 * Declares a ViewModel without a body, constructed from an ApplicationFileSource.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.app

import androidx.lifecycle.ViewModel
import app.file.source.ApplicationFileSource

class ApplicationFilesViewModel(source: ApplicationFileSource) : ViewModel()
