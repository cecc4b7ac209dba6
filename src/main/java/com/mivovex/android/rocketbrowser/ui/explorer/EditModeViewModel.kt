/*
 * Declares a ViewModel built from a FileRepository and a FileScanner, with no body of its own.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import androidx.lifecycle.ViewModel
import app.file.repository.FileRepository
import app.file.scanner.FileScanner

class EditModeViewModel(repository: FileRepository, scanner: FileScanner) : ViewModel()
