package androidx.compose.ui.graphics.colorspace

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dao.CategoryDao
import org.koin.core.context.GlobalContext

/** The app's small callbacks by kind; 11 titles the add-shortcut sheet's tabs with the stored categories' names. */
class a_2(private val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            11 -> tab.text = GlobalContext.get().get<CategoryDao>().all()[position].name
        }
    }
}
