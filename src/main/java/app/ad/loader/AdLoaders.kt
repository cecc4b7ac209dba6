/*
 * Splash, interstitial, banner and feed ad loaders, each built from an AdConfig.
 */
package app.ad.loader

import app.config.AdConfig

class SplashAdLoader(config: AdConfig)

class InterstitialAdLoader(config: AdConfig)

class BannerAdLoader(config: AdConfig)

class FeedAdLoader(config: AdConfig)
