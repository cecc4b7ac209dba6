package com.mivovex.android.rocketbrowser.ui.shortcut

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ui.CheckboxSheetAction
import app.shortcut.repository.ShortCutRepository
import bean.LinkShortcutBean
import com.mivovex.android.rocketbrowser.utils.onClick
import entity.ShortCutEntryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

/** One category's shortcuts in the add-shortcut sheet; tapping one not yet added puts it in the home grid. */
class LinkShortCutNewFragment : Fragment() {
    private val repository: ShortCutRepository by inject()
    private var items = emptyList<LinkShortcutBean>()

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            (holder.itemView as TextView).text = "${item.name}    ${if (item.isAdded) "已添加" else "添加"}"
            holder.itemView.onClick { CheckboxSheetAction(this@LinkShortCutNewFragment, 3)(item, { notifyItemChanged(position) }) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@LinkShortCutNewFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val categoryId = requireArguments().getInt("categoryId")
        viewLifecycleOwner.lifecycleScope.launch {
            val category = repository.shortCutEntryDao().observeAll().first().first { it.category.id == categoryId }
            items = category.shortCuts.sortedBy { it.sortOrder }.map {
                LinkShortcutBean(it.id, it.name, it.link, it.icon, it.added || repository.hasShortCutEntry(1, it.link))
            }
            adapter.notifyDataSetChanged()
        }
    }

    /** Adds the shortcut at the end of the home grid as a link entry, then marks it added. */
    suspend fun loadLinkShortcut(item: LinkShortcutBean, onAdded: () -> Unit) {
        val dao = repository.shortCutEntryDao()
        withContext(Dispatchers.IO) {
            val entries = dao.flowAll().first()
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
