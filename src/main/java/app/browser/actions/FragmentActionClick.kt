/*
 * Click handler that loads the fragment's hotSearchUrl, after resolveUrl, with the flag true, then
 * reports the action to the interstitial ad view model.
 */
package app.browser.actions

import android.view.View
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment

class FragmentActionClick(
    private val fragment: BrowserFragment,
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.loadUrl(BrowserFragment.resolveUrl(fragment.hotSearchUrl), true)
        fragment.interstitialAdViewModel.onAction(true)
    }
}
