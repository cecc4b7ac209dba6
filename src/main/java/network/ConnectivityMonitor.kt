/*
 * Keeps one app-wide monitor that registers for the system's default network and passes
 * availability changes on to its observers. currentState reads the present state on demand.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import observer.ConnectivityObserver
import java.util.concurrent.CopyOnWriteArraySet

/** Tells its listeners whether the device has a network. */
class ConnectivityMonitor private constructor(context: Context) {
    private val manager = context.getSystemService(ConnectivityManager::class.java)
    /**
     * A copy-on-write set lets callbacks iterate while screens add or remove observers. Adding the
     * same observer twice keeps one entry.
     */
    private val listeners = CopyOnWriteArraySet<ConnectivityObserver>()

    /**
     * True while a default network exists. Whether it reaches the internet is not checked.
     */
    val currentState: Boolean get() = manager.activeNetwork != null

    init {
        // Registered once, for the singleton's lifetime. onAvailable and onLost report true and
        // false to each observer.
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = listeners.forEach { it.onStateChanged(true) }

            override fun onLost(network: Network) = listeners.forEach { it.onStateChanged(false) }
        })
    }

    fun addListener(listener: ConnectivityObserver) {
        listeners += listener
    }

    fun removeListener(listener: ConnectivityObserver) {
        listeners -= listener
    }

    companion object {
        @Volatile
        private var instance: ConnectivityMonitor? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the monitor is set.
         * Keeping the application context avoids holding on to an activity.
         */
        fun getInstance(context: Context): ConnectivityMonitor =
            instance ?: synchronized(this) { instance ?: ConnectivityMonitor(context.applicationContext).also { instance = it } }
    }
}
