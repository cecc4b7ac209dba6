package app.register

import app.di.onLoaded
import app.repository.SendCodeError
import app.repository.SendCodeSuccess
import com.mivovex.android.rocketbrowser.ui.register.RegisterViewModel

class SendCodeRequest(
    private val viewModel: RegisterViewModel,
    private val phone: String
) {

    /**
     * Returns what asResult gives with these handlers; only the success handler receives the
     * phone.
     */
    suspend fun execute(): Any? {
        val repository = viewModel.repository
        return repository.sendCode().asResult(
            SendCodeSuccess(repository, phone),
            SendCodeError(repository),
            onLoaded
        )
    }
}
