/*
 * Shows the browser settings: the back, font size, user agent and switch rows go to one click
 * class told apart by an index, switch changes are saved through the view model, and a collector
 * bound to this activity updates the view.
 */
package com.mivovex.android.rocketbrowser.ui.setting

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.browser.actions.ViewModelInitializer
import app.setting.BrowserSettingClicks
import app.setting.BrowserSettingLifecycleCollector
import app.setting.SaveBooleanSetting
import com.mivovex.android.rocketbrowser.databinding.ActivityBrowserSettingBinding
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import com.mivovex.android.rocketbrowser.utils.onClick
import kotlinx.coroutines.launch

/** The browser settings screen: font size, user agent and the switch. */
class BrowserSettingActivity : BaseActivity() {
    val viewModel by lazy { ViewModelInitializer(this, null, 18)() as BrowserSettingViewModel }
    lateinit var binding: ActivityBrowserSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBrowserSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnBack.onClick(BrowserSettingClicks(0, this))
        binding.rowFontSize.onClick(BrowserSettingClicks(2, this))
        binding.rowUa.onClick(BrowserSettingClicks(4, this))
        binding.rowSwitch.onClick(BrowserSettingClicks(5, this))
        // The save runs in the view model's scope, so a rotation right after the toggle does not
        // cancel it; the listener also fires when the switch is set from code.
        binding.switchView.setOnCheckedChangeListener { _, checked ->
            viewModel.viewModelScope.launch { SaveBooleanSetting(viewModel, checked).save() }
        }
        lifecycleScope.launch { BrowserSettingLifecycleCollector(this@BrowserSettingActivity).collect() }
    }
}
