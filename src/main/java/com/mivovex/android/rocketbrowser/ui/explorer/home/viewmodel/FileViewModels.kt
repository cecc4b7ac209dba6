/*
 * Declares two ViewModels without bodies, each constructed from a FileRepository.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.home.viewmodel

import androidx.lifecycle.ViewModel
import app.file.repository.FileRepository

class RecentFileViewModel(repository: FileRepository) : ViewModel()

class FileStatisticsViewModel(repository: FileRepository) : ViewModel()
