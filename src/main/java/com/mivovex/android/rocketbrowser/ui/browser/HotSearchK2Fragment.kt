/*
 * Shows one ranked list of hot search keywords in a RecyclerView built in code, filled once the
 * view exists. newInstance stores the list type in the arguments and the click handler in a field.
 * onViewCreated reads that type, fetches the list through the RankService that Koin supplies, and
 * hands it to the adapter. A row click forwards the item to the stored handler.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivovex.android.repository.network.api.service.RankService
import com.mivovex.android.repository.network.api.service.loadHotList
import com.mivovex.android.rocketbrowser.utils.TextListAdapter
import kotlinx.coroutines.launch
import model.SearchItem
import org.koin.android.ext.android.get
import tabs.TabLayoutEntry

/** A page of the home screen's hot-search lists: the backend's hot words of one type, a tap searches one. */
class HotSearchK2Fragment : Fragment() {
    private var onItemClick: (SearchItem) -> Unit = {}
    /**
     * Rows are numbered from one, so position 0 with keyword abc shows as "1  abc"; the click
     * lambda drops the position and passes on only the item.
     */
    private val adapter = TextListAdapter<SearchItem>({ item, position -> "${position + 1}  ${item.keyword}" }) { item, _ -> onItemClick(item) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@HotSearchK2Fragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // requireArguments throws if the fragment was built without arguments, and the
            // coroutine is bound to the view's lifecycle rather than the fragment's.
            adapter.items = get<RankService>().loadHotList(requireArguments().getInt("type"))
        }
    }

    companion object {
        fun newInstance(type: Int, entry: TabLayoutEntry, onItemClick: (SearchItem) -> Unit): Fragment =
            HotSearchK2Fragment().apply {
                arguments = bundleOf("type" to type, "entry" to entry.name)
                this.onItemClick = onItemClick
            }
    }
}
