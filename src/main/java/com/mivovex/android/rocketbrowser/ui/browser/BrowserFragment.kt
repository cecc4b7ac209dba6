/*
 * Runs the browser's home screen and, over it, a web view that appears once a page is loaded. The
 * home screen holds a search box, three flipping hot-list marquees, a paged grid of shortcut
 * entries, a tabbed pager of hot-search lists and a feed ad. Taps on the search box, a marquee, a
 * hot-search item or a scanned QR code all go through startSearch, which starts BrowserActivity
 * rather than loading a page in this fragment. loadUrl creates the web view on first use and shows
 * the coordinator layout that holds it; hideBrowser hides it again. The web view, page title,
 * favicon and the navigation state flows are shared by these methods and outlive any single view
 * of the fragment.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.adapter.FragmentStateAdapter

import adfeed.FeedAd
import adfeed.FeedAdConfig
import adfeed.FeedAdRenderer

import adlog.AdLog

import adsdk.ActivityAdContext
import adsdk.AdManager
import adsdk.AdSdkState
import adsdk.FeedAdListener
import adsdk.FeedAdRequest

import app.browser.actions.FragmentActionClick
import app.browser.actions.TabClickHandler

import args.ArgumentDelegate

import browser.BrowserDelegate
import browser.PageStateListener
import browser.WebViewCallback

import com.mivovex.android.rocketbrowser.browser.web.RocketWebView
import com.mivovex.android.rocketbrowser.databinding.FragmentBrowserBinding
import com.mivovex.android.rocketbrowser.dialog.ConfirmWithCheckboxDialog
import com.mivovex.android.rocketbrowser.ui.InterstitialAdViewModel
import com.mivovex.android.rocketbrowser.ui.browser.adapter.ShortCutEntryAdapter
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.FavoriteStateViewModel
import com.mivovex.android.rocketbrowser.utils.dp
import com.mivovex.android.rocketbrowser.utils.onClick
import com.mivovex.android.rocketbrowser.utils.showToast
import com.csks.kbrowser.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager

import home.MarqueeAdapter
import home.MarqueeItemListener
import home.ShortcutEntryListener

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import com.bumptech.glide.Glide
import entity.ShortCutEntryEntity
import android.widget.ImageView

import com.mivovex.android.repository.db.CacheDatabase
import com.mivovex.android.repository.network.api.service.RankService
import com.mivovex.android.repository.network.api.service.loadHotList
import log.Logger

import model.SearchItem

import network.ConnectivityMonitor

import observer.ConnectivityObserver

import org.koin.android.ext.android.getKoin
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.scope.Scope

import pager.ShortcutGridPager

import tabs.TabLayoutEntry

import kotlin.math.min

/**
 * The fragment is its own web view callback, page-state listener, Koin scope holder and listener
 * for shortcut and marquee items, so all those components call back into this one instance.
 */
class BrowserFragment :
    Fragment(),
    WebViewCallback,
    PageStateListener,
    AndroidScopeComponent,
    ShortcutEntryListener,
    MarqueeItemListener {

    companion object {
        /**
         * A null URL becomes the empty string, and any other value is returned unchanged.
         */
        fun resolveUrl(url: String?): String = url.orEmpty()
    }

    /**
     * Set again on each onCreateView; only startMarquees and stopMarquees check it before use, and
     * every other access assumes a view exists.
     */
    public lateinit var binding: FragmentBrowserBinding

    /**
     * Created by the first non-blank loadUrl and kept until onDestroy, so it survives views of the
     * fragment being destroyed and made again.
     */
    lateinit var webView: RocketWebView
    val isWebViewInitialized get() = ::webView.isInitialized
    private lateinit var browserDelegate: BrowserDelegate
    /**
     * Filled by onReceivedIcon, cleared by hideBrowser, and stored with a favourite by
     * toggleFavorite.
     */
    private var favicon: Bitmap? = null
    var previewBitmap: Bitmap? = null
    /**
     * Set to true when a back press went back in history or hid the page; this class only ever
     * sets it to true.
     */
    var backHandled = false

    private lateinit var baiduMarqueeAdapter: MarqueeAdapter
    private lateinit var toutiaoMarqueeAdapter: MarqueeAdapter
    private lateinit var weiboMarqueeAdapter: MarqueeAdapter

    private lateinit var pagerGridLayoutManager: PagerGridLayoutManager

    private lateinit var shortCutEntryAdapter: ShortCutEntryAdapter

    private lateinit var editSnackbar: Snackbar

    private var dialog: Dialog? = null
    private var confirmDialog: ConfirmWithCheckboxDialog? = null

    /**
     * Read by onViewCreated to load the first page and written by every loadUrl.
     */
    private var mUrl: String by ArgumentDelegate

    val browserViewModel by viewModel<BrowserViewModel>()
    val interstitialAdViewModel by activityViewModel<InterstitialAdViewModel>()

    private val favoriteStateViewModel by viewModel<FavoriteStateViewModel>()

    private val hotSearchViewModel by viewModel<BrowserViewModel>()

    /**
     * Read from the Koin properties when the fragment object is constructed, not when its view is
     * made.
     */
    val hotSearchUrl = getKoin().getProperty<String>("hotSearchUrl")

    /**
     * Replaced by onReceivedTitle, reset to this default by hideBrowser, and saved as the
     * favourite's title.
     */
    var pageTitle = "首页"

    /**
     * Only inserted and removed ranges resize the grid; onChanged and onItemRangeChanged are not
     * overridden, so those notifications leave the height as it was.
     */
    private val autoHeightObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            updateShortcutGridHeight()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            updateShortcutGridHeight()
        }
    }

    /**
     * Sets a fixed RecyclerView height from the item count: 7 items give 7 / 5 + 1 = 2 rows and a
     * height of 2 × dp(84), while 23 items give 5, which is capped to 3. The layout manager is
     * told the row count only once onViewCreated has created it.
     */
    private fun updateShortcutGridHeight() {
        val itemCount = shortCutEntryAdapter.itemCount
        // 每行 5 个，最多 3 行
        val rows = min(itemCount / 5 + 1, 3)
        val itemHeight = dp(84)
        val fixedHeight = rows * itemHeight

        val recycler = binding.recyclerView
        recycler.layoutParams = (recycler.layoutParams as ViewGroup.LayoutParams).apply {
            height = fixedHeight
        }
        if (::pagerGridLayoutManager.isInitialized) {
            pagerGridLayoutManager.setRows(rows)
        }
    }

    /**
     * Added in onStart and removed in onStop, so it hears connectivity changes only while the
     * fragment is started.
     */
    private val connectivityObserver = ConnectivityObserver(this, 3)
    /**
     * Fails at attach time when the host is not a BrowserDelegate, so loadUrl can later hand
     * browserDelegate to a new web view without a check.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // 尝试将 Activity 转换为 BrowserDelegate
        browserDelegate = context as? BrowserDelegate
            ?: throw IllegalStateException("activity must implement BrowserDelegate")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBrowserBinding.inflate(inflater, container, false)
        // A view made anew for a fragment that kept its web view takes the web view into its own
        // layout (onViewCreated's loadUrl then shows it again).
        if (::webView.isInitialized) {
            (webView.parent as ViewGroup?)?.removeView(webView)
            // addView without params keeps the web view's own CoordinatorLayout params from its
            // first add, scrolling behaviour included, since removing a view leaves its layout
            // params in place.
            binding.coordinatorLayout.addView(webView)
        }
        return binding.root
    }

    override fun onDestroy() {
        if (::webView.isInitialized) {
            // Delegate and callback are cleared before destroy so the dying web view cannot call
            // back into this fragment.
            webView.setBrowserDelegate(null)
            webView.setWebViewCallback(null)
            webView.destroy()
        }

        // The adapter exists only after onViewCreated, hence the check before unregistering.
        if (::shortCutEntryAdapter.isInitialized) {
            shortCutEntryAdapter.unregisterAdapterDataObserver(autoHeightObserver)
        }

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        Logger.debug("RocketBrowser", "BrowserFragment onPause")
    }

    override fun onResume() {
        super.onResume()
        Logger.debug("RocketBrowser", "BrowserFragment onResume")
    }

    override fun onStart() {
        super.onStart()
        Logger.debug("RocketBrowser", "BrowserFragment onStart")
        // Marquees flip only between onStart and onStop.
        startMarquees()
        ConnectivityMonitor.getInstance(requireContext()).apply {
            addListener(connectivityObserver)
            // The current state is pushed right away, so the observer does not wait for the next
            // change to learn the network state.
            connectivityObserver.onStateChanged(currentState)
        }
    }

    override fun onStop() {
        super.onStop()
        Logger.debug("RocketBrowser", "BrowserFragment onStop")
        stopMarquees()
        ConnectivityMonitor.getInstance(requireContext()).removeListener(connectivityObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both the search button and the search text open an empty search in BrowserActivity.
        binding.btnSearch.onClick {
            startSearch("")
        }

        binding.textSearch.onClick {
            startSearch("")
        }

        binding.btnAction.onClick { reloadPage() }
        binding.btnCollect.onClick { toggleFavorite() }
        viewLifecycleOwner.lifecycleScope.launch {
            // A null or false state leaves the favourite button unselected; only true selects it.
            favoriteStateViewModel.favoriteStateFlow.collect { binding.btnCollect.isSelected = it == true }
        }

        baiduMarqueeAdapter = MarqueeAdapter(this)
        toutiaoMarqueeAdapter = MarqueeAdapter(this)
        weiboMarqueeAdapter = MarqueeAdapter(this)

        binding.marqueeView1.setAdapter(baiduMarqueeAdapter)
        binding.marqueeView2.setAdapter(toutiaoMarqueeAdapter)
        binding.marqueeView3.setAdapter(weiboMarqueeAdapter)

        // The source label and the more button each open the item the marquee is showing now,
        // using displayedChild as the index into the adapter's data.
        binding.textSource1.onClick {
            baiduMarqueeAdapter.run {
                openItem(data[binding.marqueeView1.displayedChild])
            }
        }
        binding.btnMore1.onClick {
            baiduMarqueeAdapter.run {
                openItem(data[binding.marqueeView1.displayedChild])
            }
        }
        binding.textSource2.onClick {
            toutiaoMarqueeAdapter.run {
                openItem(data[binding.marqueeView2.displayedChild])
            }
        }
        binding.btnMore2.onClick {
            toutiaoMarqueeAdapter.run {
                openItem(data[binding.marqueeView2.displayedChild])
            }
        }
        binding.textSource3.onClick {
            weiboMarqueeAdapter.run {
                openItem(data[binding.marqueeView3.displayedChild])
            }
        }
        binding.btnMore3.onClick {
            weiboMarqueeAdapter.run {
                openItem(data[binding.marqueeView3.displayedChild])
            }
        }


        // Each marquee flips through one of the backend's hot lists: Baidu, Toutiao, Weibo. The
        // service is taken first, as a failed call can return after this fragment's scope closed.
        viewLifecycleOwner.lifecycleScope.launch {
            val ranks = scope.get<RankService>()
            listOf(baiduMarqueeAdapter to 1, toutiaoMarqueeAdapter to 5, weiboMarqueeAdapter to 3).forEach { (adapter, type) ->
                adapter.data = ranks.loadHotList(type)
            }
        }

        binding.btnScan.onClick {
            // The scan result returns through resultLauncher, which starts a search with the
            // decoded text.
            resultLauncher.launch(Intent(requireContext(), QRCodeScanActivity::class.java))
        }

        shortCutEntryAdapter = ShortCutEntryAdapter(this)
        // Registered before the adapter is attached and before any data arrives, so no insert or
        // removal reported from here on is missed.
        shortCutEntryAdapter.registerAdapterDataObserver(autoHeightObserver)
        binding.recyclerView.adapter = shortCutEntryAdapter

        PagerGridLayoutManager.setDebug(true)
        // 创建 PagerGridLayoutManager
        pagerGridLayoutManager = PagerGridLayoutManager(3, 5)
        pagerGridLayoutManager.setHandlingSlidingConflictsEnabled(true)

        binding.dotIndicator.pager = ShortcutGridPager(this)

        binding.recyclerView.layoutManager = pagerGridLayoutManager

        // A blank mUrl makes loadUrl return at once, so no web view is made and the home screen
        // stays in view.
        loadUrl(mUrl)
        // No-image mode, the font size and the user agent reach the open page when they change.
        viewLifecycleOwner.lifecycleScope.launch {
            // A web view made later takes the current config value inside loadUrl, so only one
            // that already exists needs this update.
            browserViewModel.webViewConfig.collect { if (::webView.isInitialized) webView.applyConfig(it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // An empty table makes the adapter add its temporary entries and then sets those back;
            // otherwise the stored list is shown. collectLatest drops the handling of an older
            // list once a newer one arrives.
            scope.get<CacheDatabase>().shortCutDao().flowAll().collectLatest { list ->

                (if (list.isEmpty()) {
                    shortCutEntryAdapter.addTempShortcutEntries()
                    shortCutEntryAdapter.getData()
                } else {
                    list
                }).run {
                    shortCutEntryAdapter.setData(this)
                }
            }
        }

        // Each hot-search page sends a tapped item to openItem, which turns it into a search.
        arrayListOf(
            HotSearchK2Fragment.newInstance(
                13,
                TabLayoutEntry.Hot
            ) { openItem(it) },
            HotSearchK2Fragment.newInstance(
                5,
                TabLayoutEntry.Toutiao
            ) { openItem(it) },
            HotSearchK2Fragment.newInstance(
                2,
                TabLayoutEntry.Zhihu
            ) { openItem(it) },
        ).run {

            // getItemCount is the list size, three here, and createFragment returns the instance
            // built above for that position.
            with(object : FragmentStateAdapter(this@BrowserFragment) {
                override fun getItemCount(): Int {
                    return size
                }

                override fun createFragment(position: Int): Fragment {
                    return this@run[position]
                }
            }) {
                binding.root.findViewById<ViewPager2>(R.id.hot_search_vp)?.apply {
                    // With the limit equal to the page count, all three pages stay created off
                    // screen.
                    offscreenPageLimit = this@run.size
                    adapter = this@with
                }.also { pager ->
                    pager!!.currentItem = 0
                    // Buttons are tied to pager positions 0, 1 and 2 in the same order as the
                    // fragments in the list.
                    binding.root.findViewById<View>(R.id.btn_hot)?.onClick(TabClickHandler(pager, this@BrowserFragment, 0))
                    binding.root.findViewById<View>(R.id.btn_toutiao)?.onClick(TabClickHandler(pager, this@BrowserFragment, 1))
                    binding.root.findViewById<View>(R.id.btn_zhihu)?.onClick(TabClickHandler(pager, this@BrowserFragment, 2))
                    binding.root.findViewById<AppCompatTextView>(R.id.btn_hot_more)?.onClick(FragmentActionClick(this@BrowserFragment))

                    // The first tab is marked at start, and the callback keeps the marks in step
                    // when the user swipes; a position past 2 changes no mark.
                    updateTabSelection(true, false, false)
                    pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            when (position) {
                                0 -> updateTabSelection(true, false, false)
                                1 -> updateTabSelection(false, true, false)
                                2 -> updateTabSelection(false, false, true)
                            }
                        }
                    })
                }
            }
        }

        val activity = requireActivity()
        val container = binding.feedAdContainer
        val listener: (FeedAd) -> Unit = {}
        val onAdClosed: () -> Unit = {}
        val onAdFailed: () -> Unit = {}
        // This ad block is the last step of onViewCreated, so the early return below skips only
        // the ad and none of the setup above.
        val needShowAd = AdSdkState.isInit()
        if (!needShowAd) {
            AdLog.d("CJAdSdk.AdLoad", "Sdk is not init, just return. ")
            onAdFailed()
            return
        }

        if (AdSdkState.isBlack()) {
            AdLog.d(
                "CJAdSdk.AdLoad",
                "load local feed ad , isVip false, isBlack ${AdSdkState.isBlack()}",
            )

            // One ActivityAdContext is kept per activity; getOrPut makes it on the first ad and
            // reuses it afterwards.
            val adContext = AdManager.activityContexts.getOrPut(activity) { ActivityAdContext(activity) }
            val feedAdConfig = FeedAdConfig()
            val renderer = FeedAdRenderer(container, activity)
            val adListener = FeedAdListener(onAdClosed, adContext, onAdFailed, 1)
            val adPool = AdManager.adPool
            // findLast takes the most recently pooled feed ad; it is rendered and then removed
            // from the pool, so it is not shown twice.
            val adFromPool = adPool.findLast { it is FeedAd }
            if (adFromPool != null) {
                AdLog.d("CJAdSdk.AdLoad", "load ad success from adPool. ")
                listener(adFromPool as FeedAd)
                renderer.render(adFromPool, adListener)
                adPool.remove(adFromPool)

            } else {
                AdLog.d("CJAdSdk.AdLoad", "start to load ad . ")
                // With nothing pooled, the load runs on AdManager's own scope rather than the view
                // lifecycle, so leaving this screen does not cancel it.
                AdManager.scope().launch {
                    AdManager.loadFeedAd(
                        activity, feedAdConfig, adListener, renderer, onAdFailed, listener
                    )
                }
            }

        } else {
            val feedAdRequest = FeedAdRequest(listener, onAdClosed, onAdFailed)
            // A container that has already been laid out gets the request now; otherwise post runs
            // it after the pending layout pass.
            if (container.isLaidOut) {
                feedAdRequest(activity, container)
            } else {
                container.post {
                    feedAdRequest(activity, container)
                }
            }
        }
    }

    /**
     * Every flag defaults to false, so a call marks exactly the tabs passed as true.
     */
    fun updateTabSelection(
        hot: Boolean = false,
        toutiao: Boolean = false,
        zhihu: Boolean = false
    ) {
        binding.root.findViewById<QMUIAlphaTextView>(R.id.btn_hot)?.isSelected = hot
        binding.root.findViewById<QMUIAlphaTextView>(R.id.btn_toutiao)?.isSelected = toutiao
        binding.root.findViewById<QMUIAlphaTextView>(R.id.btn_zhihu)?.isSelected = zhihu
    }

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as
     * registerForActivityResult requires. Only RESULT_OK with a non-null result string starts a
     * search; other results are ignored.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            when (it.resultCode) {
                Activity.RESULT_OK -> {
                    val data = it.data?.extras?.getString(QRCodeScanActivity.QR_CODE_RESULT_KEY)

                    data?.let { startSearch(it) }
                }
            }
        }

    /**
     * Checks run in this order: leave shortcut edit mode if its snackbar shows, then go back in
     * web history, then hide a visible page, and only then finish the activity. Without a web view
     * the activity finishes at once.
     */
    fun handleBack() {
        if (::editSnackbar.isInitialized && editSnackbar.isShown) {
            shortCutEntryAdapter.setEditMode(false)
            editSnackbar.dismiss()
            return
        }

        if (::webView.isInitialized) {
            if (webView.canGoBack()) {
                webView.goBack()
                backHandled = true
            } else if (binding.coordinatorLayout.visibility == View.VISIBLE) {
                hideBrowser()
                backHandled = true
            } else {
                requireActivity().finish()
            }
        } else {
            requireActivity().finish()
        }
    }

    /**
     * Title and favicon reset even when the page is already hidden; the early return skips the
     * rest in that case.
     */
    fun hideBrowser() {
        pageTitle = "首页"
        favicon = null

        if (binding.coordinatorLayout.visibility == View.GONE) return
        backHandled = true
        binding.coordinatorLayout.visibility = View.GONE
        if (::webView.isInitialized) {
            webView.stopLoading()
        }
        navigationVisibleState.value = false
        // True when the back-forward list holds any entry; after one loaded page the size is 1, so
        // it becomes true.
        canGoForwardState.value = (::webView.isInitialized && webView.copyBackForwardList().size > 0)
    }

    /**
     * Blank URLs are ignored. The first call builds the web view with the current config, this
     * fragment as callback and the attached delegate, filling the layout with
     * ScrollingViewBehavior so it scrolls beneath the app bar.
     */
    fun loadUrl(url: String, clearHistory: Boolean = false) {
        if (url.isBlank()) return
        if (!::webView.isInitialized) {
            webView = RocketWebView(
                requireContext(),
                browserViewModel.webViewConfig.value
            )
            webView.setWebViewCallback(this)
            webView.setBrowserDelegate(browserDelegate)
            val layoutParams = CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT,
                CoordinatorLayout.LayoutParams.MATCH_PARENT
            ).apply {
                behavior = AppBarLayout.ScrollingViewBehavior()
            }
            binding.coordinatorLayout.addView(webView, layoutParams)
        }
        mUrl = url
        // Holds a label and the URL just requested.
        copyUrlState.value = "复制当前网址" to url
        binding.coordinatorLayout.visibility = View.VISIBLE
        webView.setClearHistory(clearHistory)
        webView.loadUrl(url)
        // Hidden until onPageFinished shows it again for the loaded page.
        binding.btnCollect.visibility = View.INVISIBLE
        // Always true here, as the layout was made visible a few lines above.
        navigationVisibleState.value = binding.coordinatorLayout.visibility == View.VISIBLE
        canGoForwardState.value = webView.canGoForward()
    }

    /**
     * Same as loadUrl, but the caller must choose whether to clear history.
     */
    fun openUrl(url: String, clearHistory: Boolean) = loadUrl(url, clearHistory)

    /** Fetches a shortcut entry's icon off the main thread, then shows it in the entry's cell. */
    suspend fun loadIcon(entry: ShortCutEntryEntity) {
        val icon = withContext(Dispatchers.IO) {
            // submit().get() blocks, hence the IO dispatcher; any failure becomes null and the
            // method returns with the cell unchanged.
            runCatching { Glide.with(this@BrowserFragment).asDrawable().load(entry.icon).submit().get() }.getOrNull()
        } ?: return
        // Matches the cell whose view is tagged with this entry; if that cell is no longer in the
        // list, nothing is drawn.
        binding.recyclerView.findViewWithTag<ImageView>(entry)?.setImageDrawable(icon)
    }

    override fun onReceivedTitle(title: String) {
        pageTitle = title
    }

    override fun onReceivedIcon(icon: Bitmap) {
        favicon = icon
    }

    /** The favourite button shows, in the state the finished page's URL has. */
    override fun onPageFinished(url: String) {
        favoriteStateViewModel.pageUrl.value = url
        binding.btnCollect.visibility = View.VISIBLE
    }

    private fun startSearch(query: String) {
        // The query is never loaded here; BrowserActivity gets it with the RBSearch action and the
        // listed extras, and an empty query comes from the search box.
        startActivity(
            Intent(activity, BrowserActivity::class.java).apply {
                action = "RBSearch"
                putExtra("query", query)
                putExtra("RBOpenUrlInNewTab", false)
                putExtra("RBClearHistory", true)
                putExtra("RBRequestLoadAd", true)
            }
        )
    }

    private fun startMarquees() {
        // Guarded because binding is lateinit and may not be set yet.
        if (!::binding.isInitialized) return
        binding.marqueeView1.startFlipping()
        binding.marqueeView2.startFlipping()
        binding.marqueeView3.startFlipping()
    }

    private fun stopMarquees() {
        if (!::binding.isInitialized) return
        binding.marqueeView1.stopFlipping()
        binding.marqueeView2.stopFlipping()
        binding.marqueeView3.stopFlipping()
    }

    /**
     * Shared by the marquees, the hot-search pages and the marquee listener interface.
     */
    fun openItem(item: SearchItem) {
        startSearch(item.keyword)
    }

    fun reloadPage() {
        // Does nothing until a page has been loaded.
        if (::webView.isInitialized) {
            webView.reload()
        }
    }


    /**
     * Koin scope tied to this fragment; onViewCreated takes RankService and CacheDatabase from it.
     */
    override val scope: Scope by fragmentScope()
    fun onCloseScope() {
    }

    private fun toggleFavorite() {
        // The button's selected state, which follows favoriteStateFlow, decides the action; a page
        // favourited before onReceivedTitle is saved under the default title.
        if (binding.btnCollect.isSelected) {
            favoriteStateViewModel.unfavorite()
            showToast("取消收藏")
        } else {
            favoriteStateViewModel.favorite(pageTitle, favicon)
            showToast("已加入收藏夹")
        }
    }

    private val hotSearchListState = MutableStateFlow(emptyList<SearchItem>())
    /**
     * Written by loadUrl and hideBrowser; public so other components can follow whether a page is
     * shown and whether forward navigation is offered.
     */
    val navigationVisibleState = MutableStateFlow(false)
    val canGoForwardState = MutableStateFlow(false)
    private val copyUrlState = MutableStateFlow("" to "")

    // region feed ad
    private val feedAdLazy by lazy {
        binding.feedAdContainer
    }
    // endregion
}
