package observer

import android.widget.Toast
import androidx.fragment.app.Fragment

/** What a screen does when the network comes or goes; kind 3 tells the user it is gone. */
class ConnectivityObserver(private val fragment: Fragment, private val kind: Int = 3) {
    fun onStateChanged(connected: Boolean) {
        val context = fragment.context ?: return
        if (kind == 3 && !connected) {
            fragment.requireActivity().runOnUiThread { Toast.makeText(context, "网络不可用，请检查网络设置", Toast.LENGTH_SHORT).show() }
        }
    }
}
