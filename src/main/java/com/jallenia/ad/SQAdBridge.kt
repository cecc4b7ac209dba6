package com.jallenia.ad

import android.app.Activity
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity

/** The app's bridge to its ad networks. */
class SQAdBridge(private val activity: FragmentActivity) {
    /** Shows the cold-start splash ad in the container; with no ad to show it ends at once. */
    fun startColdLaunchSplash(activity: Activity, container: ViewGroup, onFinish: () -> Unit) {
        container.post(onFinish)
    }
}
