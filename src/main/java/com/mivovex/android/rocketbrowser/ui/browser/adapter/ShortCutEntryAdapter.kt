/*
 * Fills the home screen's shortcut grid with one cell per stored entry, plus a final add cell.
 * Each entry cell shows its name and a shared icon and routes taps to the ShortcutEntryListener
 * through TabEntryClickAction. The add cell opens the shortcut sheet through
 * ShortCutSheetClickAction. setData swaps the list and reports the change as ranges, while
 * setEditMode redraws every cell.
 */
package com.mivovex.android.rocketbrowser.ui.browser.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.csks.kbrowser.R
import com.mivovex.android.rocketbrowser.utils.onClick
import entity.ShortCutEntryEntity
import home.ShortcutEntryListener

/** The home screen's shortcut entries. */
@SuppressLint("NotifyDataSetChanged")
class ShortCutEntryAdapter(private val listener: ShortcutEntryListener) :
    RecyclerView.Adapter<ShortCutEntryAdapter.EntryViewHolder>() {
    private var data: List<ShortCutEntryEntity> = emptyList()
    private var editMode = false

    class EntryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val name: TextView = view.findViewById(R.id.name)
    }

    fun getData(): List<ShortCutEntryEntity> = data

    /** Replaces the entries as removals and insertions, which resize the home screen's grid. */
    fun setData(entries: List<ShortCutEntryEntity>) {
        // The old size is read before data is replaced, because the removal must be reported with
        // the old count and the insertion with the new one. For example, 3 old and 5 new entries
        // give a removal of 0..3 followed by an insertion of 0..5.
        val removed = data.size
        data = entries
        notifyItemRangeRemoved(0, removed)
        notifyItemRangeInserted(0, entries.size)
    }

    /** The favourites and history folders, shown while no entries are stored. */
    fun addTempShortcutEntries() {
        data = data + listOf(
            ShortCutEntryEntity(-2, 2, 0, null, "收藏", null, true),
            ShortCutEntryEntity(-3, 3, 1, null, "历史", null, true),
        )
    }

    fun setEditMode(enabled: Boolean) {
        editMode = enabled
        notifyDataSetChanged()
    }

    /** The entries, then the entry that adds a shortcut. */
    override fun getItemCount() = data.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        EntryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_shortcut_entry, parent, false))

    override fun onBindViewHolder(holder: EntryViewHolder, position: Int) {
        holder.icon.setImageResource(R.drawable.ic_shortcut_entry)
        // Position data.size is the extra cell counted by getItemCount, so with 4 entries,
        // positions 0 to 3 are entries and position 4 is the add cell.
        if (position == data.size) {
            holder.name.text = "添加"
            holder.itemView.onClick(ShortCutSheetClickAction(listener))
            return
        }
        val entry = data[position]
        holder.name.text = entry.fixedName
        // The entry is kept as the icon view's tag, and for entries that have an icon,
        // TabEntryLaunchAction runs at once on that view during binding.
        holder.icon.tag = entry
        holder.itemView.onClick(TabEntryClickAction(listener, entry))
        if (entry.icon != null) TabEntryLaunchAction(listener, entry)(holder.icon)
    }
}
