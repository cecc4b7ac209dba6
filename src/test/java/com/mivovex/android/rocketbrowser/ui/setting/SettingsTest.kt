/*
 * Exercises the settings screens under Robolectric, with Koin supplying the database and
 * repositories. Each test opens SettingActivity on first use of the settings property and taps a
 * row. It then checks the outcome on up to three sides: the row's text, a toast and what was
 * stored. Stored values are read back from the user-agent and history tables in CacheDatabase,
 * from a new BrowserViewModel's text zoom, or from the flag FlagLoader loads. Robolectric only
 * records the activities a screen starts, so feedback and about screens are built from the
 * recorded intent. awaitMain waits wherever a value arrives after asynchronous work.
 */
package com.mivovex.android.rocketbrowser.ui.setting

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import app.history.repository.HistoryRepository
import com.csks.kbrowser.R
import com.mivovex.android.repository.db.CacheDatabase
import com.mivovex.android.rocketbrowser.dialog.FontSizeBottomSheet
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import testing.awaitMain
import testing.viewWithText

@RunWith(RobolectricTestRunner::class)
class SettingsTest : KoinTest {
    /**
     * Built on first access, so a test can prepare data before the screen exists, as the
     * clear-data test does with its history entry.
     */
    private val settings by lazy { Robolectric.buildActivity(SettingActivity::class.java).setup().get() }
    private fun text(id: Int) = settings.findViewById<TextView>(id).text.toString()
    private fun dialog() = ShadowDialog.getLatestDialog() as Dialog
    /**
     * Takes the first emission of the user-agent table and the one row marked preferred; single
     * throws on none or several, so the check also demands exactly one preferred agent.
     */
    private fun preferredUserAgent() = runBlocking { get<CacheDatabase>().userAgentDao().observeAll().first() }.single { it.preferred }.name

    @Test
    fun aFontSizePickedInTheSheetShowsOnTheRowAndReachesTheBrowsersTextZoom() {
        // The row starts on the default label. The sheet's seek bar starts at 100, and one tap on
        // plus moves it to 120%.
        awaitMain { text(R.id.text_font_size_desc).takeIf { it == "默认" } }
        settings.binding.rowFontSize.performClick()
        val sheet = dialog() as FontSizeBottomSheet
        assertEquals(100, sheet.binding.seekBar.progress)
        sheet.binding.btnPlus.performClick()
        awaitMain { text(R.id.text_font_size_desc).takeIf { it == "120%" } }
        // A new BrowserViewModel, unconnected to the settings screen, must still see zoom 120, so
        // the choice has to be kept where the browser side reads it.
        val browser = BrowserViewModel()
        awaitMain { browser.webViewConfig.value.textZoom.takeIf { it == 120 } }
    }

    @Test
    fun aUserAgentPickedIsStoredShownAndToasted() {
        awaitMain { text(R.id.text_ua).takeIf { it == "默认" } }
        settings.binding.rowUa.performClick()
        val list = (dialog() as AlertDialog).listView
        // Position 0 is checked on open, matching the default label; clicking position 1 picks the
        // entry named 电脑, which the toast, the row and the table must then all show.
        assertEquals(0, list.checkedItemPosition)
        list.performItemClick(list.getChildAt(1), 1, 1)
        assertEquals("UA已切换到【电脑】", ShadowToast.getTextOfLatestToast())
        awaitMain { text(R.id.text_ua).takeIf { it == "电脑" } }
        assertEquals("电脑", preferredUserAgent())
    }

    @Test
    fun clearDataWithNothingTickedStaysOpenAndWithHistoryTickedEmptiesHistory() {
        // A history entry is added before the settings screen is first touched, so there is
        // something to clear.
        runBlocking { get<HistoryRepository>().add("https://seen.example", "Seen") }
        settings.binding.rowClear.performClick()
        val sheet = dialog()
        val root = sheet.window!!.decorView
        // Confirming with no option ticked only toasts; the sheet stays open.
        root.findViewById<TextView>(R.id.btn_sure).performClick()
        assertEquals("请选择清理项", ShadowToast.getTextOfLatestToast())
        assertTrue(sheet.isShowing)
        // The history option is found by its label and ticked by clicking it; confirming then
        // toasts and closes the sheet.
        root.viewWithText("历史记录")!!.performClick()
        root.findViewById<TextView>(R.id.btn_sure).performClick()
        assertEquals("已清除", ShadowToast.getTextOfLatestToast())
        assertFalse(sheet.isShowing)
        // Clearing finishes asynchronously, so the history table is polled until its first
        // emission is empty.
        awaitMain { runBlocking { get<CacheDatabase>().historyDao().observeAll().first() }.takeIf { it.isEmpty() } }
    }

    @Test
    fun feedbackNeedsAProblemTypeOfWhichOneIsTicked() {
        settings.binding.rowFeedback.performClick()
        // The intent the settings screen recorded is replayed into a newly built FeedbackActivity.
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val boxes = listOf(R.id.checkbox1, R.id.checkbox2).map { feedback.findViewById<AppCompatCheckBox>(it) }
        feedback.findViewById<TextView>(R.id.btn_submit).performClick()
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast())
        assertFalse(feedback.isFinishing)
        feedback.findViewById<View>(R.id.row1).performClick()
        feedback.findViewById<View>(R.id.row2).performClick()
        // Tapping row1 and then row2 leaves only box 2 ticked, so the problem types act as a
        // single choice.
        assertEquals(listOf(false, true), boxes.map { it.isChecked })
        feedback.findViewById<TextView>(R.id.btn_submit).performClick()
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        assertTrue(feedback.isFinishing)
    }

    @Test
    fun privacyAndAboutsIcpRowOpenTheirLinksInTheBrowser() {
        // Takes the next recorded intent and pairs its target class with its data string.
        fun opened() = shadowOf(settings).nextStartedActivity.let { it.component!!.className to it.dataString }
        settings.binding.rowPrivacy.performClick()
        assertEquals(BrowserActivity::class.java.name to "http://127.0.0.1:8080/policy.html", opened())
        settings.binding.rowAbout.performClick()
        val about = Robolectric.buildActivity(AboutUsActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        about.window.decorView.viewWithText("ICP/IP地址/域名信息备案")!!.performClick()
        val icp = shadowOf(about).nextStartedActivity
        // The ICP row leaves the app: it starts a plain ACTION_VIEW intent, not the in-app
        // browser.
        assertEquals(Intent.ACTION_VIEW to "https://beian.miit.gov.cn/", icp.action to icp.dataString)
    }

    @Test
    fun theBrowserSettingsScreenPicksAUserAgentFromItsSheetAndSavesItsSwitch() {
        val screen = Robolectric.buildActivity(BrowserSettingActivity::class.java).setup().get()
        awaitMain { screen.binding.textUa.text.toString().takeIf { it == "默认" } }
        screen.binding.rowUa.performClick()
        val item = awaitMain { dialog().window!!.decorView.viewWithText("iPhone") }
        // The label text itself may not be clickable, so its ancestors are walked until one has a
        // click listener.
        generateSequence(item) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        assertEquals("UA已切换到【iPhone】", ShadowToast.getTextOfLatestToast())
        awaitMain { screen.binding.textUa.text.toString().takeIf { it == "iPhone" } }
        screen.binding.rowSwitch.performClick()
        // Polls until FlagLoader, reading through the screen's view model, loads true after the
        // switch tap.
        awaitMain { runBlocking { app.setting.FlagLoader(screen.viewModel).load() }.takeIf { it } }
    }
}
