package adfeed

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import adsdk.FeedAdListener
import app.config.AdConfig
import com.jallenia.ad.R
import com.jallenia.ad.net.FeedBean
import com.jallenia.ad.template.LocalFeedAdTemplate

/** A loaded feed ad: a local one and the slot it was loaded for. */
class FeedAd(val bean: FeedBean, val adId: String)

/** What a feed ad load asks for: the feed slot the Koin properties name. */
class FeedAdConfig {
    val adId: String = AdConfig.getInstance().feedAdId.orEmpty()
}

/** Shows feed ads in a container. */
class FeedAdRenderer(private val container: FrameLayout, private val activity: FragmentActivity) {
    fun render(ad: FeedAd, listener: FeedAdListener) {
        val template = LocalFeedAdTemplate()
        val view = template.createView(LayoutInflater.from(activity), R.layout.layout_local_feed_template)
        template.bindTemplate(activity, ad.bean)
        container.removeAllViews()
        container.addView(view)
    }
}
