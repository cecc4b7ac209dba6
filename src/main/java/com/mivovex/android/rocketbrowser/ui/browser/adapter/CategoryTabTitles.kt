package com.mivovex.android.rocketbrowser.ui.browser.adapter

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dao.CategoryDao
import org.koin.core.context.GlobalContext

/** Tab titles by kind; 11 titles the add-shortcut sheet's tabs with the stored categories' names. */
class CategoryTabTitles(private val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            11 -> tab.text = GlobalContext.get().get<CategoryDao>().all()[position].name
        }
    }
}
