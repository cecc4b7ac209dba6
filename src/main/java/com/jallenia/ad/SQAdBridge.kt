package com.jallenia.ad

import adnet.AdNetwork
import android.app.Activity
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.jallenia.ad.insert.LocalInsertAdActivity
import splash.SplashManager

/** The app's bridge to its ad networks; their ads missing, it shows the ad backend's local ones. */
class SQAdBridge(private val activity: FragmentActivity) {
    /** Shows the cold-start splash ad in the container and calls onFinish when it ends; with no ad to show it ends at once. */
    fun startColdLaunchSplash(activity: Activity, container: ViewGroup, onFinish: () -> Unit) {
        SplashManager(activity).start(this.activity, container, onFinish)
    }

    /** Shows the local interstitial when the ad backend has one, and tells whether it did; a return from the background is then handled. */
    fun startInterstitial(activity: Activity): Boolean {
        SQAdManager.isFromBack = false
        val insert = AdNetwork.insert() ?: return false
        LocalInsertAdActivity.launch(activity, insert)
        return true
    }
}
