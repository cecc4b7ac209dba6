package com.mivovex.android.rocketbrowser.ui.shortcut.viewmodel

import androidx.lifecycle.ViewModel
import app.shortcut.repository.ShortCutRepository
import dao.CategoryDao

class ShortCutViewModel(repository: ShortCutRepository, categoryDao: CategoryDao) : ViewModel() {
    /** The categories with their shortcuts, refreshed from the backend first. */
    val categories = repository.observeShortCuts()
}
