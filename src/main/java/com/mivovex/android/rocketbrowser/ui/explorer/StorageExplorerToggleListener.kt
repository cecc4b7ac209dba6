/*
 * Click handler that toggles the check box in the given row holder's binding.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import android.view.View

class StorageExplorerToggleListener(
    private val viewHolder: StorageExplorerAdapter.StorageExplorerViewHolder
) : (View) -> Unit {

    override fun invoke(view: View) {
        viewHolder.binding.checkBox.toggle()
    }
}
