// Stand-in for the ad SDK's ad display, which shows the ad of a slot before an action goes on (the
// file manager, the ad-block flow). The networks serve this build no ads (see adnet/AdNetwork), so
// it shows none: it runs the callback at once.
package ad

import android.app.Activity

object AdManager {
    fun show(adId: Int, activity: Activity, onDone: () -> Unit, extra: Any?) {
        onDone()
    }
}
