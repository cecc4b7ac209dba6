package app.config

import q9.a_2

/**
 * All five ids are looked up by key when the instance is built.
 */
class AdConfig: a_2 {
    val appId = this.getKoin().c<String>("appId")
    val interstitialAdId = this.getKoin().c<String>("interstitialFullAd")
    val splashAdId = this.getKoin().c<String>("splashAd")
    val feedAdId = this.getKoin().c<String>("feedAd")
    val rewardAdId = this.getKoin().c<String>("rewardAd")
}
