/*
 * Drives the storage explorer fragment's two lists from the activity's view model. It binds the
 * fragment's view, gives a horizontal crumb list and a vertical entry list their adapters, then
 * collects two flows: bread crumbs in a child coroutine and the path stack in the calling one.
 * requireView and requireActivity throw, so it must run only while the fragment has a view and is
 * attached.
 */
package explorer

import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.ui.CheckboxSheetAction
import com.mivovex.android.rocketbrowser.databinding.FragmentRecyclerViewBinding
import com.mivovex.android.rocketbrowser.ui.explorer.StorageBreadCrumbsAdapter
import com.mivovex.android.rocketbrowser.ui.explorer.StorageExplorerActivity
import com.mivovex.android.rocketbrowser.ui.explorer.StorageExplorerAdapter
import com.mivovex.android.rocketbrowser.ui.explorer.StorageExplorerFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import storage.StorageEntry
import java.io.File
import kotlin.coroutines.Continuation

/**
 * The storage explorer's screen: the bread crumbs of the path stack, a tapped crumb going back to
 * it, and the entries of the top directory, directories first, each part by name.
 */
class ExplorerViewTask(private val fragment: StorageExplorerFragment, continuation: Continuation<*>?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val binding = FragmentRecyclerViewBinding.bind(fragment.requireView())
        val activity = fragment.requireActivity() as StorageExplorerActivity
        val viewModel = activity.viewModel
        // A crumb tap calls a CheckboxSheetAction of kind 1 with that crumb's path and index.
        val crumbs = StorageBreadCrumbsAdapter { path, index -> CheckboxSheetAction(activity, 1)(path, index) }
        val entries = StorageExplorerAdapter(activity)
        binding.breadCrumbs.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.breadCrumbs.adapter = crumbs
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = entries
        // Launched separately so both collections run at once. Crumbs arrive untyped and are
        // turned into strings.
        scope.launch { viewModel.breadCrumbs.collect { crumbs.items = (it as List<*>).map(Any?::toString) } }
        // Collected in the calling coroutine, so invoke does not return while this collection is
        // running.
        viewModel.pathStack.collect { stack ->
            entries.items = withContext(Dispatchers.IO) {
                // Lists the top path off the main thread, and stack.last() needs a non-empty
                // stack. listFiles gives null for a missing or unreadable directory, which becomes
                // an empty list. The sort puts false before true, so directories come first, then
                // names: [b.txt, a/, c/] becomes [a, c, b.txt].
                File(stack.last()).listFiles().orEmpty().sortedWith(compareBy({ !it.isDirectory }, { it.name })).map(::StorageEntry)
            }
        }
    }
}
