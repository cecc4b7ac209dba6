/*
 * Declares a ViewModel without a body, constructed from a FileScanner.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.single

import androidx.lifecycle.ViewModel
import app.file.scanner.FileScanner

class SingleTypeFileViewModel(scanner: FileScanner) : ViewModel()
