/*
 * Hosts StorageExplorerFragment over a view model whose pathStack holds the directories entered,
 * root first. The stack is seeded on creation and shortened on back.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import android.os.Bundle
import android.os.Environment
import app.browser.actions.ViewModelInitializer
import com.mivovex.android.rocketbrowser.ui.BaseActivity

/** The storage explorer, from external storage down; back leaves a directory, then the screen. */
class StorageExplorerActivity : BaseActivity() {
    val viewModel by lazy { ViewModelInitializer(this, null, 5)() as StorageExplorerViewModel }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeds the stack with the external storage root only when it is empty, so a stack that
        // already holds paths is left as it is.
        if (viewModel.pathStack.value.isEmpty()) viewModel.pushPath(Environment.getExternalStorageDirectory().path)
        // A recreated activity gets its fragment back from the fragment manager, so the fragment
        // is only placed on the first creation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, StorageExplorerFragment()).commit()
        }
    }

    override fun onBackPressed() {
        val stack = viewModel.pathStack.value
        // With a, a/b and a/b/c on the stack, back leaves a and a/b; once only one path is left,
        // back closes the screen.
        if (stack.size > 1) viewModel.pathStack.value = stack.dropLast(1) else super.onBackPressed()
    }
}
