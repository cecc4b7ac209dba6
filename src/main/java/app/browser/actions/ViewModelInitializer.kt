/*
 * Creates view models on demand for one activity, picking the view model type by an integer code
 * fixed at construction. Each call to invoke asks Koin for that type with the activity as owner,
 * passing along the stored parameter definition. Because the activity owns the result, repeated
 * calls for one type get the instance the activity already holds instead of building a new one.
 */
package app.browser.actions

import androidx.activity.ComponentActivity
import com.mivovex.android.rocketbrowser.ui.InterstitialAdViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.ShortCutEntryViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.EditModeViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.StorageExplorerViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.home.viewmodel.FileStatisticsViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.home.viewmodel.RecentFileViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.list.media.MediaDirectoryViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.list.media.MediaFileViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.list.single.SingleTypeFileViewModel
import com.mivovex.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel
import com.mivovex.android.rocketbrowser.ui.favorites.vm.FavoritesViewModel
import com.mivovex.android.rocketbrowser.ui.register.RegisterViewModel
import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingViewModel
import com.mivovex.android.rocketbrowser.ui.user.UserInfoViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition

/**
 * Being a Function0, an instance can stand wherever a no-argument lambda returning Any is
 * expected, such as a lazy initializer; callers must cast the result to the type their kind
 * selects.
 */
class ViewModelInitializer(
    private val activity: ComponentActivity,
    private val parameters: ParametersDefinition?,
    private val kind: Int,
) : kotlin.jvm.functions.Function0<Any> {
    /**
     * Codes 0 through 20 map to fixed types, and any other value, negative ones included, falls
     * through to UserInfoViewModel.
     */
    override fun invoke(): Any =
        when (kind) {
            // A null parameter definition lets Koin build the view model with no injected
            // arguments.
            0 -> activity.getViewModel<BrowserTabViewModel>(parameters = parameters)
            1 -> activity.getViewModel<BrowserViewModel>(parameters = parameters)
            2 -> activity.getViewModel<ShortCutEntryViewModel>(parameters = parameters)
            3 -> activity.getViewModel<InterstitialAdViewModel>(parameters = parameters)
            4 -> activity.getViewModel<EditModeViewModel>(parameters = parameters)
            5 -> activity.getViewModel<StorageExplorerViewModel>(parameters = parameters)
            // Kind 6 resolves the same type as kind 4, so both yield the one instance the activity
            // holds.
            6 -> activity.getViewModel<EditModeViewModel>(parameters = parameters)
            7 -> activity.getViewModel<RecentFileViewModel>(parameters = parameters)
            8 -> activity.getViewModel<FileStatisticsViewModel>(parameters = parameters)
            9 -> activity.getViewModel<ApplicationFilesViewModel>(parameters = parameters)
            10 -> activity.getViewModel<DocumentFilesViewModel>(parameters = parameters)
            11 -> activity.getViewModel<MediaDirectoryViewModel>(parameters = parameters)
            12 -> activity.getViewModel<MediaFileViewModel>(parameters = parameters)
            13 -> activity.getViewModel<SingleTypeFileViewModel>(parameters = parameters)
            14 -> activity.getViewModel<FavoritesViewModel>(parameters = parameters)
            15 -> activity.getViewModel<BrowserHistoryViewModel>(parameters = parameters)
            16 -> activity.getViewModel<RegisterViewModel>(parameters = parameters)
            17 -> activity.getViewModel<BrowserSettingViewModel>(parameters = parameters)
            // Kinds 17, 18 and 19 all resolve BrowserSettingViewModel and so share one instance.
            18 -> activity.getViewModel<BrowserSettingViewModel>(parameters = parameters)
            19 -> activity.getViewModel<BrowserSettingViewModel>(parameters = parameters)
            // Kind 20 resolves the same type as kind 1.
            20 -> activity.getViewModel<BrowserViewModel>(parameters = parameters)
            else -> activity.getViewModel<UserInfoViewModel>(parameters = parameters)
        }
}
