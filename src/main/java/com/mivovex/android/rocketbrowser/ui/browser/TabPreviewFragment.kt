/*
 * Shows the open tabs in a list whose layout can be switched, and mirrors the private-browsing
 * state onto the screen. The host activity supplies the tab callback and tab controller in
 * onAttach. onCreateView inflates the binding and keeps it. onViewCreated wires the buttons,
 * builds the list through initRecycler, then collects the combined private flag and tab list. The
 * chosen list style is stored in KeyValueStore, so initRecycler reads it again each time it
 * rebuilds the layout.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import browser.PreviewTabItemCallback
import com.mivovex.android.rocketbrowser.databinding.LayoutTabPreviewBinding
import com.mivovex.android.rocketbrowser.ui.browser.adapter.TabPreviewAdapter
import com.csks.kbrowser.R
import com.mig35.carousellayoutmanager.CarouselLayoutManager
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.mivovex.android.rocketbrowser.utils.dp
import com.mivovex.android.rocketbrowser.utils.onClick
import controller.TabController
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import statusbar.applyDarkStatusBar
import statusbar.applyLightStatusBar
import storage.KeyValueStore
import theme.themeSetting

class TabPreviewFragment : Fragment() {

    /**
     * Taken from the host context in onAttach and passed to the adapter, so the activity receives
     * tab clicks.
     */
    lateinit var previewTabItemCallback: PreviewTabItemCallback

    lateinit var tabController: TabController

    lateinit var previewBinding: LayoutTabPreviewBinding
    lateinit var tabPreviewAdapter: TabPreviewAdapter
    /**
     * Scoped to the activity, so these view models are shared with the activity instead of being
     * recreated with this fragment.
     */
    val browserViewModel: BrowserViewModel by activityViewModel()
    val tabViewModel: TabViewModel by activityViewModel()

    //样式key
    val itemStyleKey = "ItemStyle"

    /**
     * Throws IllegalStateException if the host context lacks either interface; both fields must be
     * set before onViewCreated uses them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        previewTabItemCallback = context as? PreviewTabItemCallback
            ?: throw IllegalStateException("activity must implement TabPreviewAdapter.PreviewTabItemCallback")
        tabController = context as? TabController
            ?: throw IllegalStateException("activity must implement TabController")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = LayoutTabPreviewBinding.inflate(inflater, container, false).also {
        // Kept so onViewCreated, the collector and initRecycler can reach the views.
        previewBinding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        previewBinding.run {
            btnCloseAll.onClick { browserViewModel.closeAllTab() }
            btnPrivacyBrowse.onClick { tabController.togglePrivateTab() }
            btnNewTab.onClick { tabController.openNewTab() }
            btnReturn.onClick { parentFragmentManager.popBackStack() }

            //切换列表样式
            btnSwitchStyle.onClick {
                // Cycles the style 0 → 1 → 2 → 0: from 2 the increment gives 3, which is reset to
                // 0. The new value is saved before initRecycler reads it back.
                var style = KeyValueStore.get(1, itemStyleKey) as Int
                ++style
                if (style > 2) style = 0
                KeyValueStore[itemStyleKey] = style
                initRecycler()
            }
        }

        // Created before initRecycler, which attaches it and sets its item style.
        tabPreviewAdapter = TabPreviewAdapter(previewTabItemCallback)

        initRecycler()

        // A new preview starts with the light look, so the private state is applied to it anew.
        PrivateState.isPrivate = false
        // Tied to the view lifecycle, so collection stops when the view is destroyed and starts
        // again with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            combine(
                tabViewModel.isPrivate,
                browserViewModel.previewTabList
            ) { isPrivate, previewTabList ->
                Pair(isPrivate, previewTabList)
            }.collect { (isPrivate, previewTabList) ->
                if (isPrivate xor PrivateState.isPrivate) {
                    // Runs only when the flag differs from the last applied look, so the status
                    // bar, background, overlay and toggle change once per switch rather than on
                    // every list update. For example, a first emission of true against the reset
                    // false applies the private look.
                    PrivateState.isPrivate = isPrivate
                    applyStatusBarStyle()

                    previewBinding.root.setBackgroundColor(
                        if (isPrivate) ContextCompat.getColor(
                            requireContext(), R.color.colorPrivateBackground
                        ) else ContextCompat.getColor(
                            requireContext(),
                            R.color.colorBackground
                        )
                    )
                    previewBinding.privacyBackground.visibility = if (isPrivate) View.VISIBLE else View.GONE
                    previewBinding.btnPrivacyBrowse.isChecked = isPrivate
                }
                // The list is submitted on every emission, whether or not the private flag
                // changed.
                tabPreviewAdapter.submitList(previewTabList)
            }
        }
    }

    /**
     * Rebuilds the list layout for the stored style: 2 gives a reversed vertical list, 0 the
     * carousel, and any other value a reversed two-column grid with spacing.
     */
    fun initRecycler() {
        val style = KeyValueStore.get(1, itemStyleKey) as Int
        val itemDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Even adapter positions get a wide right inset and a narrow left one; odd
                // positions get the mirror image. For example, position 3 gets left 14dp and right
                // 6dp, and every item gets 12dp below.
                if (parent.getChildAdapterPosition(view) % 2 == 0) {
                    //左列请左padding、右padding
                    outRect.right = this@TabPreviewFragment.dp(14)
                    outRect.left = this@TabPreviewFragment.dp(6)
                } else {
                    outRect.left = this@TabPreviewFragment.dp(14)
                    outRect.right = this@TabPreviewFragment.dp(6)
                }
                outRect.bottom = this@TabPreviewFragment.dp(12)
            }
        }
        with(previewBinding.previewTabRecyclerView) {
            removeAllViews()
            // drop decorations left over from an earlier grid layout
            while (itemDecorationCount > 0) removeItemDecorationAt(0)
            adapter = tabPreviewAdapter
            tabPreviewAdapter.itemStyle = style
            // Makes every bound holder rebind with the new itemStyle, since the items themselves
            // have not changed.
            tabPreviewAdapter.notifyDataSetChanged()
            layoutManager = when (style) {
                2 -> {
                    LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, true)
                }

                0 -> {
                    CarouselLayoutManager()
                }

                else -> {
                    // Only the grid gets the spacing decoration; after the removal loop, the other
                    // layouts keep none.
                    addItemDecoration(itemDecoration)

                    GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, true)
                }
            }
        }
    }

    /**
     * Called from the collector only when the private flag changes.
     */
    fun applyStatusBarStyle() {
        val themeSetting = requireContext().themeSetting()
        // Only night mode gives the dark status bar; every other mode gives the light one.
        when (themeSetting.nightMode) {//深色模式
            AppCompatDelegate.MODE_NIGHT_YES -> requireActivity().applyDarkStatusBar()
            else -> requireActivity().applyLightStatusBar()
        }
    }

    companion object {
        /**
         * Style 0, the carousel in initRecycler.
         */
        const val DEFAULT_STYLE = 0
    }
}
