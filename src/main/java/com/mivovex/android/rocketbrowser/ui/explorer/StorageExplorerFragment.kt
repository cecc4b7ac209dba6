/*
 * Storage explorer screen that inflates a recycler-view layout and hands the rest of its set-up to
 * ExplorerViewTask.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.mivovex.android.rocketbrowser.databinding.FragmentRecyclerViewBinding
import explorer.ExplorerViewTask
import kotlinx.coroutines.launch

class StorageExplorerFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val binding = FragmentRecyclerViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Launched in the view lifecycle's scope, so the task is cancelled when the view is
        // destroyed, not only when the fragment is, and a recreated view starts a new task.
        viewLifecycleOwner.lifecycleScope.launch(block = ExplorerViewTask(this, null))
    }
}
