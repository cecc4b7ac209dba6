/*
 * Hosts the phone login fragment as the whole content and, while the activity is at least created,
 * runs collectors for the form, login and phone state side by side. The fragment reads the view
 * model through this activity, so both share one instance.
 */
package com.mivovex.android.rocketbrowser.ui.register

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.browser.actions.ViewModelInitializer
import app.register.ActivityFormStateCollector
import app.register.ActivityLoginStateCollector
import app.register.ActivityPhoneStateCollector
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import kotlinx.coroutines.launch

/** The login screen: it hosts the phone login and closes once a user is logged in. */
class RegisterActivity : BaseActivity() {
    val viewModel by lazy { ViewModelInitializer(this, null, 16)() as RegisterViewModel }
    val fragment get() = supportFragmentManager.findFragmentById(android.R.id.content) as PhoneRegisterFragment?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and replacing it would throw away its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, PhoneRegisterFragment()).commit()
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch { ActivityFormStateCollector(this@RegisterActivity).execute() }
                launch { ActivityLoginStateCollector(this@RegisterActivity).execute() }
                launch { ActivityPhoneStateCollector(this@RegisterActivity).execute() }
            }
        }
    }
}
