package app.config

object ThirdPartySDKConfig {
    /** The app id the WeChat open platform gives this app. */
    const val WECHAT_KEY_NO_ALTER = "wx0000000000000000"
}
