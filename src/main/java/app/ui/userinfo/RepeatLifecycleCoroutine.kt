/*
 * Runs StartedBlock while the activity is at least STARTED, and starts it again each time the
 * activity returns to that state.
 */
package app.ui.userinfo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mivovex.android.rocketbrowser.ui.user.UserInfoActivity

suspend fun UserInfoActivity.RepeatLifecycleCoroutine()
{
    repeatOnLifecycle(Lifecycle.State.STARTED, StartedBlock(this))
}
