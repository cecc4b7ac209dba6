/*
 * Shows the path's directory names as plain text crumbs, each followed by " >". Assigning items
 * redraws every row. Each crumb's tap goes to a BreadCrumbClickListener built from the callback,
 * that crumb's name and its holder.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivovex.android.rocketbrowser.utils.onClick

/** The directories of the path, root first; a tapped one goes to onClick with its index. */
class StorageBreadCrumbsAdapter(private val onClick: (String, Int) -> Unit) :
    RecyclerView.Adapter<StorageBreadCrumbsAdapter.BreadCrumbsViewHolder>() {
    var items: List<String> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class BreadCrumbsViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BreadCrumbsViewHolder(TextView(parent.context).apply { setPadding(24, 24, 0, 24) })

    override fun onBindViewHolder(holder: BreadCrumbsViewHolder, position: Int) {
        holder.text.text = "${items[position]} >"
        // The name is read again from items at bind time, so a rebound holder carries the crumb it
        // now shows.
        holder.text.onClick(BreadCrumbClickListener(onClick, items[position], holder))
    }
}
