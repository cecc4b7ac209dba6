/*
 * Starts with no pages; once the shortcut view model's categories first arrive as a success, it
 * stores that list and redraws, giving one page per category that loads that category's shortcuts
 * by its id.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.mivovex.android.repository.network.Result
import com.mivovex.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel
import entity.CategoryWithShortCuts
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** A page per shortcut category, once the categories are loaded. */
@SuppressLint("NotifyDataSetChanged")
class ShortCutPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    private var categories = emptyList<CategoryWithShortCuts>()

    init {
        activity.lifecycleScope.launch {
            // Skips every non-success result and keeps only the first success; later updates are
            // ignored. The coroutine is tied to the activity's lifecycle.
            categories = (activity.getViewModel<ShortCutViewModel>().categories.first { it is Result.Success } as Result.Success).data
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = categories.size

    override fun createFragment(position: Int): Fragment = LinkShortCutNewFragment.newInstance(categories[position].category.id)
}
