/*
 * Shows favourites or history in one list, chosen by two tab labels, and opens a tapped row's URL
 * in BrowserActivity before closing. The shown page lives in a local StateFlow that the labels
 * write to. It is combined with the two view models' flows, so a page switch or a change to either
 * list re-marks the selected label and replaces the adapter's rows.
 */
package com.mivovex.android.rocketbrowser.ui.favorites

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browser.actions.ViewModelInitializer
import com.csks.kbrowser.R
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel
import com.mivovex.android.rocketbrowser.ui.favorites.vm.FavoritesViewModel
import com.mivovex.android.rocketbrowser.utils.TextListAdapter
import com.mivovex.android.rocketbrowser.utils.onClick
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/** The stored favourites (page 0) and history (page 1); tapping one opens it in the browser. */
class FavoritesActivity : BaseActivity() {
    private val favoritesViewModel by lazy { ViewModelInitializer(this, null, 14)() as FavoritesViewModel }
    private val historyViewModel by lazy { ViewModelInitializer(this, null, 15)() as BrowserHistoryViewModel }
    /**
     * Each row shows the title above the URL, and a null one prints as the text null in the
     * template. A tap sends the URL with action RBSearch, the same way SearchActivity does.
     */
    private val adapter = TextListAdapter<Pair<String?, String?>>({ (title, url), _ -> "$title\n$url" }) { (_, url), _ ->
        startActivity(Intent(this, BrowserActivity::class.java).setAction("RBSearch").putExtra("query", url))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a page extra, the screen opens on page 0, the favourites; start is what sets it.
        val page = MutableStateFlow(intent.getIntExtra("page", 0))
        val tabs = listOf("收藏", "历史").mapIndexed { index, name ->
            TextView(this).apply {
                text = name
                textSize = 16f
                setPadding(32, 24, 32, 24)
                setTextColor(getColorStateList(R.color.tab_text))
                onClick { page.value = index }
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(LinearLayout(context).apply { tabs.forEach(::addView) })
            addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@FavoritesActivity.adapter
            })
        })
        lifecycleScope.launch {
            // combine emits only after each of the three flows has produced a value, then again
            // whenever any of them changes.
            combine(page, favoritesViewModel.favorites, historyViewModel.history) { shown, favorites, history ->
                tabs.forEachIndexed { index, tab -> tab.isSelected = index == shown }
                // Any page other than 0 shows history, so page 1 and any other value behave the
                // same.
                if (shown == 0) favorites.map { it.title to it.url } else history.map { it.title to it.url }
            }.collect { adapter.items = it }
        }
    }

    companion object {
        fun start(page: Int, context: Context) =
            context.startActivity(Intent(context, FavoritesActivity::class.java).putExtra("page", page))
    }
}
