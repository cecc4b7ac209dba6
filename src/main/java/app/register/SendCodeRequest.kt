/*
 * Asks the view model's repository for a verification code: its result transformer runs
 * SendCodeCall, handles the outcome with SendCodeResultHandler and onLoaded, and returns what
 * asResult yields.
 */
package app.register

import app.di.onLoaded
import app.repository.SendCodeCall
import app.repository.SendCodeResultHandler
import com.mivovex.android.rocketbrowser.ui.register.RegisterViewModel

class SendCodeRequest(
    private val viewModel: RegisterViewModel,
    private val phone: String
) {

    suspend fun execute(): Any? {
        val repository = viewModel.repository
        return repository.resultTransformer().asResult(
            SendCodeCall(repository, phone),
            SendCodeResultHandler(repository),
            onLoaded
        )
    }
}
