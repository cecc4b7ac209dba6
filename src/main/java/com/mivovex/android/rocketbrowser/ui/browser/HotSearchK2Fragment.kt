package com.mivovex.android.rocketbrowser.ui.browser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import model.SearchItem
import tabs.TabLayoutEntry

/** A page of the home screen's hot-search lists. */
class HotSearchK2Fragment : Fragment() {
    private var onItemClick: (SearchItem) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }

    companion object {
        fun newInstance(type: Int, entry: TabLayoutEntry, onItemClick: (SearchItem) -> Unit): Fragment =
            HotSearchK2Fragment().apply {
                arguments = bundleOf("type" to type, "entry" to entry.name)
                this.onItemClick = onItemClick
            }
    }
}
