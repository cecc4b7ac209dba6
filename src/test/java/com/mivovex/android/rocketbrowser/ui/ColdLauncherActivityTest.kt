/*
 * Checks the privacy-consent flow of the cold launcher. The first launch shows a consent dialog,
 * and its checkbox and agree and disagree buttons decide three things: whether BrowserActivity
 * starts, whether the launcher finishes, and what UserPreference.privacyAgreed holds. launch and
 * click both idle the main looper after acting, so dialogs and started activities are in place
 * before any assertion. Where a test checks the remembered choice it launches twice.
 * ShadowDialog.reset between the launches makes getLatestDialog reflect only the second one.
 */
package com.mivovex.android.rocketbrowser.ui

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import app.preference.UserPreference
import com.csks.kbrowser.R
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.test.KoinTest
import org.koin.test.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.awaitMain

@RunWith(RobolectricTestRunner::class)
class ColdLauncherActivityTest : KoinTest {

    private fun launch(): ColdLauncherActivity {
        val launcher = Robolectric.buildActivity(ColdLauncherActivity::class.java).setup().get()
        // Idling lets the dialog posted during setup actually show before the test looks for it.
        shadowOf(Looper.getMainLooper()).idle()
        return launcher
    }

    private fun Dialog.click(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun firstLaunchAsksConsentAgreeingOpensTheHomeAndASecondLaunchGoesStraightThere() {
        val first = launch()
        val consent = ShadowDialog.getLatestDialog()
        assertTrue(consent.isShowing)
        // With the box ticked, agree goes straight on; without it, agree opens a second confirm
        // dialog, as the third test shows.
        consent.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        consent.click(R.id.btn_agree)

        val opened = awaitMain { shadowOf(first).nextStartedActivity }
        assertEquals(BrowserActivity::class.java.name, opened.component?.className)
        assertTrue(first.isFinishing)
        assertEquals(true, get<UserPreference>().privacyAgreed)

        val browser = Robolectric.buildActivity(BrowserActivity::class.java, opened).setup().get()
        val home = browser.tabManager.currentTab() as BrowserFragment
        // No URL was passed, so the home grid is shown and the page layer stays hidden.
        assertTrue(home.binding.recyclerView.isShown)
        assertEquals(View.GONE, home.binding.coordinatorLayout.visibility)

        // Without the reset, getLatestDialog would still return the first launch's dialog and the
        // null check below would fail.
        ShadowDialog.reset()
        val second = launch()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(BrowserActivity::class.java.name, awaitMain { shadowOf(second).nextStartedActivity }.component?.className)
    }

    @Test
    fun decliningLeavesTheAppAndTheNextLaunchAsksToConfirmADecline() {
        val first = launch()
        ShadowDialog.getLatestDialog().click(R.id.btn_disagree)
        assertTrue(first.isFinishing)
        assertNull(shadowOf(first).nextStartedActivity)
        // Declining stores false rather than leaving the preference unset, and the next launch
        // behaves differently because of it.
        assertEquals(false, get<UserPreference>().privacyAgreed)

        ShadowDialog.reset()
        val second = launch()
        val consent = ShadowDialog.getLatestDialog()
        // The dialog shown after an earlier decline has no checkbox, which is how the test tells
        // the two variants apart.
        assertNull(consent.findViewById<CheckBox>(R.id.checkbox))
        consent.click(R.id.btn_disagree)
        val confirm = ShadowDialog.getLatestDialog()
        // The reference comparison proves a new confirm dialog opened, rather than the consent
        // dialog being shown again.
        assertTrue(confirm !== consent && confirm.isShowing)
        confirm.click(R.id.btn_disagree)
        assertTrue(second.isFinishing)
    }

    @Test
    fun agreeingWithoutTickingAsksToConfirmAndConfirmingGoesOn() {
        val launcher = launch()
        val consent = ShadowDialog.getLatestDialog()
        consent.click(R.id.btn_agree)
        assertNull(shadowOf(launcher).nextStartedActivity)
        val confirm = ShadowDialog.getLatestDialog()
        assertTrue(confirm !== consent && confirm.isShowing)

        confirm.click(R.id.btn_agree)
        awaitMain { shadowOf(launcher).nextStartedActivity }
        assertEquals(true, get<UserPreference>().privacyAgreed)
    }
}
