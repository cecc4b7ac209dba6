package adfeed

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import adsdk.FeedAdListener

/** A loaded feed ad. */
class FeedAd

/** What a feed ad load asks for. */
class FeedAdConfig

/** Shows feed ads in a container. */
class FeedAdRenderer(private val container: FrameLayout, private val activity: FragmentActivity) {
    fun render(ad: FeedAd, listener: FeedAdListener) = Unit
}
