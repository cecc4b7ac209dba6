package com.jallenia.ad

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** The ad module's app-wide state: whether the app has come back from the background. */
object SQAdManager {
    var isFromBack = false
    private var started = 0

    /** Counts the app's started screens; when none is left, and none is being recreated, the app is in the background. */
    fun watch(application: Application) = application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            started++
        }

        override fun onActivityStopped(activity: Activity) {
            if (--started == 0 && !activity.isChangingConfigurations) isFromBack = true
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    })
}
