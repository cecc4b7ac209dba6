/*
 * Dispatches one callable on the integer type fixed at construction, reading target, first and
 * second differently in each branch. The branches update a checkbox sheet's selection, trim the
 * storage explorer's path stack, run the chosen browser-data clearing steps, add a link shortcut,
 * report or abort a failed file copy, and fold coroutine context elements into a count. Every
 * branch casts its inputs without checks, so a caller passing types that do not match the type
 * code gets a ClassCastException. Cases 0 to 3 and 5 return Unit, case 4 returns an OnErrorAction
 * and the fallback branch returns an Int.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dialog.ui

import android.util.Log
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.WebStorage
import android.webkit.WebViewDatabase
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import bean.LinkShortcutBean
import com.mivovex.android.rocketbrowser.dialog.CheckboxBottomSheet
import com.mivovex.android.rocketbrowser.ui.explorer.StorageExplorerActivity
import app.browser.actions.ViewModelInitializer
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.mivovex.android.rocketbrowser.ui.shortcut.LinkShortCutNewFragment
import com.csks.kbrowser.R
import java.io.File
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.launch

/**
 * Values 0 to 5 of type each have their own branch; any other value falls through to the
 * context-counting branch.
 */
class CheckboxSheetAction(val target: Any?, val type: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (type) {
            // Target is the sheet, first the toggled item and second its new checked state, so
            // selectedItems always mirrors the ticked boxes that confirm later reads.
            0 -> {
                val item = first as CheckboxItem
                val checked = second as Boolean
                with(target as CheckboxBottomSheet) {
                    if (checked) {
                        selectedItems.add(item)
                    } else {
                        selectedItems.remove(item)
                    }
                }
                Unit
            }
            1 -> {
                // Index must be below the stack size; slice(0..index) keeps positions 0 through
                // index inclusive, so a four-entry stack tapped at index 1 keeps its first two
                // entries.
                val index = (second as Number).toInt()
                val activity = target as StorageExplorerActivity
                with(activity) {
                    viewModel.pathStack.update {
                        // An empty stack is returned as is, because slicing it with 0..index would
                        // be out of bounds.
                        if (it.isNotEmpty()) {
                            it.slice(0..index)
                        } else {
                            it
                        }
                    }
                }
                Unit
            }
            // First is the sheet to close and second the confirmed selection; an empty selection
            // only shows a toast and leaves the sheet open.
            2 -> {
                val sheet = first as CheckboxBottomSheet
                @Suppress("UNCHECKED_CAST")
                val result = second as List<CheckboxItem>
                with(target as BaseActivity) {
                    if (result.isEmpty()) {
                        showToast("请选择清理项")
                    } else {

                        // Items are matched by id, and an id with no branch here is ignored.
                        result.forEach {
                            when (it.id) {
                                R.id.action_clear_history -> {
                                    val viewModel = ViewModelInitializer(this, null, 1)() as BrowserViewModel
                                    // History is cleared in a coroutine, so the toast and
                                    // dismissal below can happen before it finishes.
                                    viewModel.viewModelScope.launch {

                                        viewModel.clearHistory()
                                    }
                                }
                                R.id.action_clear_storage -> {
                                    WebStorage.getInstance().deleteAllData()
                                }
                                R.id.action_clear_account -> {
                                    WebViewDatabase.getInstance(this@with)
                                        .clearHttpAuthUsernamePassword()
                                    WebViewDatabase.getInstance(this@with).clearUsernamePassword()
                                }
                                R.id.action_clear_cookie -> {
                                    // Passing null means no callback is told when removal
                                    // completes.
                                    CookieManager.getInstance().removeAllCookies(null)
                                }
                                R.id.action_clear_form -> {
                                    // Form data is cleared in two places: the WebView database
                                    // right away and the view model's own records asynchronously.
                                    WebViewDatabase.getInstance(this@with).clearFormData()
                                    val viewModel = ViewModelInitializer(this, null, 1)() as BrowserViewModel
                                    viewModel.viewModelScope.launch {

                                        viewModel.clearForm()
                                    }
                                }
                                R.id.action_clear_geo_permission -> {
                                    GeolocationPermissions.getInstance().clearAll()
                                }

                            }
                        }
                        // Reached once every selected step has been started, not necessarily
                        // finished.
                        showToast("已清除")
                        sheet.dismiss()
                    }
                }
                Unit
            }
            // First is the shortcut and second a callback run once it has been added; items
            // already marked as added are skipped.
            3 -> {
                val item = first as LinkShortcutBean
                @Suppress("UNCHECKED_CAST")
                val callback = second as () -> Unit
                if (!item.isAdded) {
                    val fragment = target as LinkShortCutNewFragment
                    val onAdded: () -> Unit = { callback() }
                    // The view lifecycle scope cancels the add if the fragment's view is destroyed
                    // first.
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        fragment.addLinkShortcut(item, onAdded)
                    }
                }
                Unit
            }
            // Default copy error handler: target is the source file, first the destination and
            // second the failure; it logs and returns SKIP so copying goes on.
            4 -> {
                val src: File = target as File
                val dest: File = first as File
                val error = second as IOException
                Log.e("FileExt", "file copy ${src.path} to ${dest.path} failed.", error)
                OnErrorAction.SKIP
            }
            // Wraps a caller's handler held in target, turning a TERMINATE answer into a thrown
            // TerminateException for the failed file.
            5 -> {
                val file: File = first as File
                val error = second as IOException
                @Suppress("UNCHECKED_CAST")
                val onError = target as (File, IOException) -> Any?
                // Abort the whole copy when the error handler asks to terminate
                if (onError.invoke(file, error) == OnErrorAction.TERMINATE) {
                    throw TerminateException(file)
                }
                Unit
            }
            else -> {
                // Counts context elements and checks that emissions come from the collecting coroutine
                var count = (first as Number).toInt()
                val element = second as CoroutineContext.Element
                // Each element is looked up by its key in the collector's own context so that the
                // two can be compared by identity.
                val key = element.key
                val collectElement = (target as SafeCollector<*>).collectContext[key]
                // For the Job key it walks up from the emitting job, skipping ScopeCoroutine
                // layers until it reaches the collector's job or a job of another kind; ending
                // anywhere other than the collector's job raises the error.
                if (key === Job) {
                    val collectJob = collectElement as Job?
                    var emissionParentJob: Job? = null
                    var job: Job? = element as Job
                    while (job != null) {
                        if (job === collectJob || job !is ScopeCoroutine<*>) {
                            emissionParentJob = job
                            break
                        }
                        job = job.parent
                    }
                    if (emissionParentJob !== collectJob) error(
                        "Flow invariant is violated:\n" +
                                "\t\tEmission from another coroutine is detected.\n" +
                                "\t\tChild of $emissionParentJob, expected child of $collectJob.\n" +
                                "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    )
                    // The Job counts as one element only when the collector's context has a Job.
                    if (collectJob != null) count + 1 else count
                } else {
                    // Any other element that differs from the collector's sets count to
                    // Int.MIN_VALUE; a later match from there gives Int.MIN_VALUE + 1, so the
                    // total stays negative, while a match from 0 returns 1.
                    if (element !== collectElement) {
                        count = Int.MIN_VALUE
                    } else {
                        count++
                    }
                    count
                }
            }
        }
    }
}
