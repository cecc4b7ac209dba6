/*
 * Passes the crumb's path and the holder's adapter position, read at click time so it follows
 * moves, to onClick.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import android.view.View

class BreadCrumbClickListener(
    private val onClick: (String, Int) -> Unit,
    private val path: String,
    private val viewHolder: StorageBreadCrumbsAdapter.BreadCrumbsViewHolder
) : (View) -> Unit {

    override fun invoke(view: View) {
        val index = viewHolder.bindingAdapterPosition
        onClick.invoke(path, index)
    }
}
