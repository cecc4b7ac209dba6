/*
 * Supplies a host object chosen by tabIndex: the fragment itself for 3 or 20, otherwise its
 * activity.
 */
package app.browser.actions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class FragmentActivityProvider(
    private val fragment: Fragment,
    private val tabIndex: Int,
) : () -> Any {
    /**
     * requireActivity throws IllegalStateException if the fragment is not attached.
     */
    fun getHostActivity(): FragmentActivity = fragment.requireActivity()
    override fun invoke(): Any = when (tabIndex) {
        3, 20 -> fragment  // these indices supply the fragment itself
        else -> getHostActivity()
    }
}
