/*
 * Shows the main settings screen: each row goes to one of two click classes with an index, the
 * switch's stored state is read synchronously before its listener is attached, and a collector
 * bound to this activity keeps the rows current. The settings and browser view models are both
 * built lazily on first access.
 */
package com.mivovex.android.rocketbrowser.ui.setting

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.browser.actions.ViewModelInitializer
import app.setting.FlagLoader
import app.setting.SettingActivityClickHandler
import app.setting.SettingActivityCollector
import app.setting.SettingCheckedListener
import app.setting.SettingItemClickHandler
import com.mivovex.android.rocketbrowser.databinding.ActivitySettingBinding
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.mivovex.android.rocketbrowser.utils.onClick
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/** The settings screen: font size, user agent, clear data, the switch, links, feedback and about. */
class SettingActivity : BaseActivity() {
    val viewModelLazy: Lazy<BrowserSettingViewModel> = lazy { ViewModelInitializer(this, null, 17)() as BrowserSettingViewModel }
    val viewModel get() = viewModelLazy.value
    val browserViewModel by lazy { ViewModelInitializer(this, null, 1)() as BrowserViewModel }
    lateinit var binding: ActivitySettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnBack.onClick(SettingActivityClickHandler(this, 2))
        binding.rowFontSize.onClick(SettingActivityClickHandler(this, 10))
        binding.rowUa.onClick(SettingActivityClickHandler(this, 21))
        binding.rowClear.onClick(SettingActivityClickHandler(this, 27))
        binding.rowAbout.onClick(SettingActivityClickHandler(this, 28))
        binding.rowAgreement.onClick(SettingActivityClickHandler(this, 0))
        binding.rowPrivacy.onClick(SettingItemClickHandler(this, 0))
        binding.rowFeedback.onClick(SettingItemClickHandler(this, 1))
        // runBlocking holds the main thread until the flag is loaded, so the switch shows the
        // stored value from the first frame.
        binding.switchView.isChecked = runBlocking { FlagLoader(viewModel).load() }
        // Attached only after the initial value is set, so loading the stored state does not reach
        // the listener as if the user had toggled it.
        binding.switchView.setOnCheckedChangeListener(SettingCheckedListener(this))
        lifecycleScope.launch { SettingActivityCollector(this@SettingActivity).collect() }
    }
}
