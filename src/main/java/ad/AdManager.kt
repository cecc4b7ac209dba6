package ad

import android.app.Activity

/** Shows the ad of a slot, then runs the callback; with no ad to show it runs the callback at once. */
object AdManager {
    fun show(adId: Int, activity: Activity, onDone: () -> Unit, extra: Any?) {
        onDone()
    }
}
