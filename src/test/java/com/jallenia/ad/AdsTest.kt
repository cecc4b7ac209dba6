/*
 * Checks the ad flows end to end under Robolectric. Each test writes an ad config as JSON to a
 * temp file and points the "ads.file" system property at it. It then builds real activities and
 * waits on the main looper for the expected view, activity start or stored setting. The tests
 * cover the splash countdown, the interstitial, the ad-block confirm and the home feed ad. noAds
 * clears the property and the SDK flag after every test so one test's setup cannot leak into the
 * next. State is read through Koin's get, so the tests see the same instances the activities use.
 */
package com.jallenia.ad

import android.os.Looper
import android.view.View
import app.preference.UserPreference
import com.csks.kbrowser.R
import com.jallenia.ad.insert.LocalInsertAdActivity
import com.mivovex.android.rocketbrowser.ui.ColdLauncherActivity
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import data.SettingsRepositoryImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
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
import org.robolectric.shadows.ShadowToast
import sdkinit.SdkInitState
import settings.SettingsKeys
import testing.awaitMain
import testing.viewWithText
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdsTest : KoinTest {
    /**
     * Each call writes a fresh temp file, so serving again within a test replaces the config
     * rather than adding to it.
     */
    private fun serve(json: String) {
        System.setProperty("ads.file", File.createTempFile("ads", ".json").apply { writeText(json) }.path)
    }

    @After
    fun noAds() {
        System.clearProperty("ads.file")
        // Reset because theHomeShowsTheLocalFeedAd sets this static flag to true, and static state
        // survives between tests in the same sandbox.
        SdkInitState.initialised = false
    }

    @Test
    fun aLocalSplashCountsDownThenTheBrowserOpens() {
        serve("""{"splash": {"is_shake": "0", "trigger": 15, "angle": 30}}""")
        // Consent is stored before the launcher is built, so it goes to the splash ad rather than
        // to the consent dialog exercised in ColdLauncherActivityTest.
        get<UserPreference>().privacyAgreed = true
        val launcher = Robolectric.buildActivity(ColdLauncherActivity::class.java).setup().get()
        val container = launcher.findViewById<android.view.ViewGroup>(R.id.splash_ad_container)
        // The skip label starts at 5 when the countdown begins, and no activity may have started
        // at that point.
        awaitMain { container.viewWithText("跳过 5") }
        assertNull(shadowOf(launcher).nextStartedActivity)
        // Idling five seconds of virtual time lets the countdown run out, which is what starts
        // BrowserActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(BrowserActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component?.className)
    }

    @Test
    fun anAskedForInterstitialShowsItsImageAdOnceAndClosingLetsTheNextShow() {
        serve("""{"insert": {"title": "示例插屏", "buttonText": "去看看"}}""")
        val browser = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        (browser.tabManager.currentTab() as BrowserFragment).interstitialAdViewModel.onAction(true)
        // The interstitial is built from the intent the browser actually started, so whatever
        // extras the view model put on it reach the activity.
        val insert = Robolectric.buildActivity(LocalInsertAdActivity::class.java, awaitMain { shadowOf(browser).nextStartedActivity }).setup().get()
        assertTrue(insert.window.decorView.viewWithText("示例插屏")!!.isShown)
        // The config only describes an image ad, so the video container stays hidden.
        assertEquals(View.GONE, insert.findViewById<View>(R.id.video_container).visibility)
        // Back does not dismiss the ad: the following request neither finishes this screen nor
        // starts another one, so only one interstitial shows at a time.
        insert.onBackPressed()
        browser.interstitialAdViewModel.onAction(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!insert.isFinishing && shadowOf(browser).nextStartedActivity == null)

        // The close icon is what finishes it, and once it is finishing, a new request starts
        // another interstitial.
        insert.findViewById<View>(R.id.icon_close).performClick()
        assertTrue(insert.isFinishing)
        browser.interstitialAdViewModel.onAction(true)
        awaitMain { shadowOf(browser).nextStartedActivity }
    }

    @Test
    fun theAdBlockConfirmRemovesAdsAndStoresIt() {
        val browser = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        browser.binding.btnAdBlock.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_sure).performClick()
        assertEquals("广告去除成功，次日生效", ShadowToast.getTextOfLatestToast())
        // The block yields null until the confirm handler has written AD_BLOCK to the settings
        // store, so awaitMain keeps polling until the write lands.
        awaitMain { runBlocking { get<SettingsRepositoryImpl>().dataStore().data.first()[SettingsKeys.AD_BLOCK] } }
    }

    @Test
    fun theHomeShowsTheLocalFeedAd() {
        serve("""{"feed": {"title": "示例信息流", "buttonText": "查看详情", "adPlatform": "1"}}""")
        // The SDK flag is forced on so the home screen loads the feed ad; noAds resets it
        // afterwards.
        SdkInitState.initialised = true
        val browser = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        val home = browser.tabManager.currentTab() as BrowserFragment
        awaitMain { home.binding.feedAdContainer.viewWithText("示例信息流") }
    }
}
