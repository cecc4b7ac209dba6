/*
 * Shows one category's shortcuts as a text list built from one snapshot of the category query,
 * each marked added when its own flag says so or the repository already has a matching entry for
 * its link. addLinkShortcut writes a new entry on the IO dispatcher, then flips the item's flag
 * and runs the row-refresh callback.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ui.CheckboxSheetAction
import app.shortcut.repository.ShortCutRepository
import bean.LinkShortcutBean
import com.mivovex.android.rocketbrowser.utils.TextListAdapter
import entity.ShortCutEntryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

/** One category's shortcuts in the add-shortcut sheet; tapping one not yet added puts it in the home grid. */
class LinkShortCutNewFragment : Fragment() {
    private val repository: ShortCutRepository by inject()
    private val adapter: TextListAdapter<LinkShortcutBean> by lazy {
        // The label is the name plus an added or add mark read from isAdded; the tap passes
        // notifyItemChanged for its own position, so only that row is redrawn.
        TextListAdapter({ item, _ -> "${item.name}    ${if (item.isAdded) "已添加" else "添加"}" }) { item, position ->
            CheckboxSheetAction(this, 3)(item, { adapter.notifyItemChanged(position) })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@LinkShortCutNewFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws when the fragment was built without arguments, so it must come
        // from newInstance.
        val categoryId = requireArguments().getInt("categoryId")
        viewLifecycleOwner.lifecycleScope.launch {
            // first() takes a single snapshot, so later changes are not shown, and first { }
            // throws if no category has this id.
            val category = repository.shortCutEntryDao().observeAll().first().first { it.category.id == categoryId }
            adapter.items = category.shortCuts.sortedBy { it.sortOrder }.map {
                LinkShortcutBean(it.id, it.name, it.link, it.icon, it.added || repository.hasShortCutEntry(1, it.link))
            }
        }
    }

    /** Adds the shortcut at the end of the home grid as a link entry, then marks it added. */
    suspend fun addLinkShortcut(item: LinkShortcutBean, onAdded: () -> Unit) {
        val dao = repository.shortCutEntryDao()
        withContext(Dispatchers.IO) {
            val entries = dao.flowAll().first()
            // The new id is one above the largest id, or 1 for an empty table: ids 3 and 7 give 8.
            // The order is the entry count, so with 5 entries it gets order 5 and sorts after
            // them.
            val id = (entries.maxOfOrNull { it.id } ?: 0) + 1
            dao.insertEntries(listOf(ShortCutEntryEntity(id, 1, entries.size, item.icon, item.name, item.link, false)))
        }
        item.isAdded = true
        onAdded()
    }

    companion object {
        fun newInstance(categoryId: Int) = LinkShortCutNewFragment().apply { arguments = bundleOf("categoryId" to categoryId) }
    }
}
