package com.mivovex.android.rocketbrowser.ui.explorer

import app.browser.actions.ViewModelInitializer
import com.mivovex.android.rocketbrowser.ui.BaseActivity

/** The storage explorer. */
class StorageExplorerActivity : BaseActivity() {
    val viewModel by lazy { ViewModelInitializer(this, null, 5)() as StorageExplorerViewModel }
}
