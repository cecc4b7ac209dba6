package com.mivovex.android.rocketbrowser.ui.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.setting.SaveChoiceSetting
import app.setting.SaveIntSetting
import app.ua.UaInfo
import app.useragent.DataStoreSettingsStore
import app.useragent.UserAgentSettings
import data.UserAgentRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import preferences.MappedFlow

/**
 * The settings screens' state: the page font size in percent (100 by default), the chosen user
 * agent and the settings switch, each read from and written to the store the browser reads.
 */
class BrowserSettingViewModel(private val store: DataStoreSettingsStore) : ViewModel(), KoinComponent {
    val userAgentSettings: Lazy<UserAgentSettings> = inject()
    val fontSizeFlow: Flow<Int> = store.fontSizeFlow().map { it ?: 100 }
    val uaFlow: Flow<UaInfo?> = userAgentSettings.value.userAgentsFlow().map { list -> list.firstOrNull { it.selected } }

    /** The font size and the user agent the browser settings screen shows. */
    val stateFlow: Flow<Pair<Int, UaInfo?>> = fontSizeFlow.combine(uaFlow, ::Pair)

    /** The settings switch. */
    val switchFlow: Flow<Any?> = MappedFlow(store.dataStore().data, 5)

    init {
        viewModelScope.launch(Dispatchers.IO) { get<UserAgentRepositoryImpl>().addDefaults() }
    }

    fun settingsStore(): Any = store

    fun updateFontSize(value: Int) {
        viewModelScope.launch { SaveChoiceSetting(this@BrowserSettingViewModel, value).save() }
    }

    fun updateUserAgent(id: Int) {
        viewModelScope.launch { SaveIntSetting(this@BrowserSettingViewModel, id).save() }
    }

    fun updateUa(id: Int) = updateUserAgent(id)
}
