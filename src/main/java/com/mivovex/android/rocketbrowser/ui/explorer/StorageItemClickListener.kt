/*
 * Click handler that hands the entry it was built with to the StorageItemHandler's onItemClick.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import android.view.View
import explorer.StorageItemHandler
import storage.StorageEntry

class StorageItemClickListener(
    private val adapter: StorageItemHandler,
    private val item: StorageEntry
) : (View) -> Unit {

    override fun invoke(view: View) {
        adapter.onItemClick(item)
    }
}
