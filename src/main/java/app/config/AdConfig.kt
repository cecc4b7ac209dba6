/*
 * Reads the ad unit identifiers from Koin properties and serves them through one lazily created
 * shared instance, so each value may be null if its property is unset.
 */
package app.config

import org.koin.core.component.KoinComponent

class AdConfig: KoinComponent {
    val appId = this.getKoin().getProperty<String>("appId")
    val interstitialAdId = this.getKoin().getProperty<String>("interstitialFullAd")
    val splashAdId = this.getKoin().getProperty<String>("splashAd")
    val feedAdId = this.getKoin().getProperty<String>("feedAd")
    val rewardAdId = this.getKoin().getProperty<String>("rewardAd")

    companion object {
        // Built on the first getInstance call, so the properties are read only once, at that
        // moment.
        private val shared by lazy { AdConfig() }

        fun getInstance(): AdConfig = shared
    }
}
