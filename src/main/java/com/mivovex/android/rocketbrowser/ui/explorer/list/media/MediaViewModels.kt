/*
 * Declares two ViewModels without bodies, each built from a MediaFileSource.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.media

import androidx.lifecycle.ViewModel
import app.file.source.MediaFileSource

class MediaDirectoryViewModel(source: MediaFileSource) : ViewModel()

class MediaFileViewModel(source: MediaFileSource) : ViewModel()
