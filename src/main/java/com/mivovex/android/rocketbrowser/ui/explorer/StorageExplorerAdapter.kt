/*
 * Lists the entries of the directory being shown, and is the StorageItemHandler its rows report
 * to. A row tap goes through StorageItemClickListener back to onItemClick, which either pushes a
 * directory onto the activity's path stack or opens a detail sheet for a file. The check area
 * toggles the row's box through StorageExplorerToggleListener.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mivovex.android.rocketbrowser.databinding.ItemStorageEntryBinding
import com.mivovex.android.rocketbrowser.dialog.FileItemDetailBottomSheet
import com.mivovex.android.rocketbrowser.utils.onClick
import explorer.StorageItemHandler
import files.FileItem
import storage.StorageEntry

/** The entries of the shown directory; a directory tapped is entered, a row's box ticks. */
class StorageExplorerAdapter(private val activity: StorageExplorerActivity) :
    RecyclerView.Adapter<StorageExplorerAdapter.StorageExplorerViewHolder>(), StorageItemHandler {
    var items: List<StorageEntry> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class StorageExplorerViewHolder(val binding: ItemStorageEntryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        StorageExplorerViewHolder(ItemStorageEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: StorageExplorerViewHolder, position: Int) {
        val item = items[position]
        // Directories get a trailing slash, so a directory named docs shows as docs/.
        holder.binding.name.text = if (item.isDirectory) "${item.name}/" else item.name
        // Every bind clears the box, so a tick does not follow a recycled view onto another entry;
        // the adapter itself stores no ticks.
        holder.binding.checkBox.isChecked = false
        holder.binding.root.onClick(StorageItemClickListener(this, item))
        holder.binding.checkArea.onClick(StorageExplorerToggleListener(holder))
    }

    override fun onItemClick(item: StorageEntry) {
        // Files open the detail sheet with their size in bytes and a modification time of
        // lastModified's milliseconds divided by 1000, which gives seconds.
        if (item.isDirectory) activity.viewModel.pushPath(item.file.path)
        else FileItemDetailBottomSheet(activity, FileItem(item.name, item.file.path, item.file.length(), item.file.lastModified() / 1000)).show()
    }
}
