package c2

import androidx.activity.ComponentActivity
import com.mivovex.android.rocketbrowser.ui.LauncherViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition

/** The launcher's view model lookup for a lazy property; kind 0 is the [LauncherViewModel]. */
class g_2(
    private val activity: ComponentActivity,
    private val parameters: ParametersDefinition?,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = activity.getViewModel<LauncherViewModel>(parameters = parameters)
}
