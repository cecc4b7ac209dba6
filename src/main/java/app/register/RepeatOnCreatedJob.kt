/*
 * Runs PhoneRegisterCreatedBlock each time the fragment reaches CREATED and cancels it when it
 * drops below; execute suspends until the lifecycle is destroyed.
 */
package app.register

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mivovex.android.rocketbrowser.ui.register.PhoneRegisterFragment

class RepeatOnCreatedJob(
    private val fragment: PhoneRegisterFragment
) {

    suspend fun execute() {
        fragment.repeatOnLifecycle(
            state = Lifecycle.State.CREATED,
            block = PhoneRegisterCreatedBlock(fragment)
        )
    }
}
