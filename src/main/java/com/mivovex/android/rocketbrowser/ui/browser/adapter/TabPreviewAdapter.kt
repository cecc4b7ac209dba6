/*
 * Lists open tabs for the tab preview as a ListAdapter, which diffs each submitted list. itemStyle
 * picks the view type for all rows at once, and onCreateViewHolder maps it to one of three holders
 * that share the same binding. onBindViewHolder sets the title and picture, then lets the holder
 * attach its style's click and close actions, which report to the PreviewTabItemCallback.
 */
package com.mivovex.android.rocketbrowser.ui.browser.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import browser.PreviewTabItemCallback
import browser.Tab
import com.mivovex.android.rocketbrowser.databinding.ItemTabPreviewBinding
import com.mivovex.android.rocketbrowser.utils.onClick

/** The open tabs, as carousel cards (style 0), grid cells (1) or list rows (2). */
class TabPreviewAdapter(private val callback: PreviewTabItemCallback) :
    ListAdapter<Tab, TabPreviewAdapter.TabItemViewHolder>(TabDiffCallback) {
    /**
     * Read through getItemViewType for every row, so a new value only changes holders created
     * after the adapter next rebuilds its rows; rows already on screen keep their holder type
     * until then.
     */
    var itemStyle = 0

    abstract class TabItemViewHolder(val binding: ItemTabPreviewBinding) : RecyclerView.ViewHolder(binding.root) {
        abstract fun register(callback: PreviewTabItemCallback, tab: Tab)
    }

    class CarouselTabItemViewHolder(binding: ItemTabPreviewBinding) : TabItemViewHolder(binding) {
        override fun register(callback: PreviewTabItemCallback, tab: Tab) {
            binding.root.onClick(CarouselTabClickAction(callback, tab, this))
            binding.btnClose.onClick(CarouselTabCloseAction(callback, tab))
        }
    }

    class GridTabItemViewHolder(binding: ItemTabPreviewBinding) : TabItemViewHolder(binding) {
        override fun register(callback: PreviewTabItemCallback, tab: Tab) {
            binding.root.onClick(GridTabClickAction(callback, tab, this))
            binding.btnClose.onClick(GridTabCloseAction(callback, tab))
        }
    }

    class LinearTabItemViewHolder(binding: ItemTabPreviewBinding) : TabItemViewHolder(binding) {
        override fun register(callback: PreviewTabItemCallback, tab: Tab) {
            binding.root.onClick(LinearTabClickAction(callback, tab, this))
            binding.btnClose.onClick(LinearTabCloseAction(callback, tab))
        }
    }

    override fun getItemViewType(position: Int) = itemStyle

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabItemViewHolder {
        val binding = ItemTabPreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Any value other than 0 or 2, including 1, gives the grid holder.
        return when (viewType) {
            0 -> CarouselTabItemViewHolder(binding)
            2 -> LinearTabItemViewHolder(binding)
            else -> GridTabItemViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: TabItemViewHolder, position: Int) {
        val tab = getItem(position)
        holder.binding.title.text = tab.title
        holder.binding.preview.setImageBitmap(tab.preview)
        // Runs on every bind, so the click and close actions are built with the tab now at this
        // position, not the one a recycled holder showed before.
        holder.register(callback, tab)
    }

    private object TabDiffCallback : DiffUtil.ItemCallback<Tab>() {
        /**
         * Tabs are matched by index, so after a list is resubmitted, the tab at an index counts as
         * the same item as the one that was there before; areContentsTheSame then uses Tab's
         * equals to decide whether to rebind.
         */
        override fun areItemsTheSame(oldItem: Tab, newItem: Tab) = oldItem.index == newItem.index

        override fun areContentsTheSame(oldItem: Tab, newItem: Tab) = oldItem == newItem
    }
}
