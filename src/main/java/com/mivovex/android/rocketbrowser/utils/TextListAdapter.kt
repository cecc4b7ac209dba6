/*
 * Binds items of any type to plain TextViews, the caller giving each label and each tap handler.
 */
package com.mivovex.android.rocketbrowser.utils

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A list of texts, one per item; a tap hands on the item and its position. */
@SuppressLint("NotifyDataSetChanged")
class TextListAdapter<T>(private val labelOf: (T, Int) -> String, private val onItemClick: (T, Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items = emptyList<T>()
        set(value) {
            field = value
            // Replacing the list redraws every row with no diffing; changes inside the list need
            // their own notify call.
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder.itemView as TextView).text = labelOf(item, position)
        // The listener is set again on every bind, so it holds the item and position of the latest
        // bind.
        holder.itemView.onClick { onItemClick(item, position) }
    }
}
