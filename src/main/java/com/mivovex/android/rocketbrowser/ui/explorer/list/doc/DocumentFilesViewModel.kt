/*
 * Declares a ViewModel without a body, constructed from a DocumentFileSource.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.doc

import androidx.lifecycle.ViewModel
import app.file.source.DocumentFileSource

class DocumentFilesViewModel(source: DocumentFileSource) : ViewModel()
