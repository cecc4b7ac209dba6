package adsdk

import android.app.Activity
import android.widget.FrameLayout
import adfeed.FeedAd
import adfeed.FeedAdConfig
import adfeed.FeedAdRenderer
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext
import adnet.AdNetwork
import sdkinit.SdkInitState

/** The ad SDK's state: initialised once the launcher's SDK init has run. */
object AdSdkState {
    fun isInit(): Boolean = SdkInitState.initialised

    /** Blocked from the ad networks, as when they serve no ads: local ads show instead. */
    fun isBlack(): Boolean = !AdNetwork.servesNetworkAds
}

/** The ad state an activity keeps. */
class ActivityAdContext(val activity: FragmentActivity)

/** What happens when a feed ad is closed or fails. */
class FeedAdListener(
    val onAdClosed: () -> Unit,
    val context: ActivityAdContext,
    val onAdFailed: () -> Unit,
    val kind: Int,
)

object AdManager {
    val activityContexts = mutableMapOf<Activity, ActivityAdContext>()
    val adPool = mutableListOf<Any>()
    private val scope = MainScope()

    fun scope(): CoroutineScope = scope

    /** Loads the ad backend's local feed ad and renders it; with none to give, the load fails. */
    suspend fun loadFeedAd(
        activity: FragmentActivity,
        config: FeedAdConfig,
        listener: FeedAdListener,
        renderer: FeedAdRenderer,
        onAdFailed: () -> Unit,
        onLoaded: (FeedAd) -> Unit,
    ) {
        val bean = withContext(Dispatchers.IO) { AdNetwork.feed() } ?: return onAdFailed()
        val ad = FeedAd(bean, config.adId)
        onLoaded(ad)
        renderer.render(ad, listener)
    }
}

/** Requests a feed ad for a container from the ad networks; with none to give, it fails. */
class FeedAdRequest(
    private val listener: (FeedAd) -> Unit,
    private val onAdClosed: () -> Unit,
    private val onAdFailed: () -> Unit,
) {
    operator fun invoke(activity: FragmentActivity, container: FrameLayout) = onAdFailed()
}
