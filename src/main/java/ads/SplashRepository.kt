package ads

import adnet.AdNetwork
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import splash.SplashListener

/** The splash the ad backend gives, handed to the listeners still waiting for it. */
class SplashRepository {
    private val listeners = mutableSetOf<SplashListener>()

    fun addListener(listener: SplashListener) {
        listeners += listener
    }

    fun removeListener(listener: SplashListener) {
        listeners -= listener
    }

    suspend fun load() {
        val splash = withContext(Dispatchers.IO) { AdNetwork.splash() }
        listeners.toList().forEach { it.onSplash(splash) }
    }
}
