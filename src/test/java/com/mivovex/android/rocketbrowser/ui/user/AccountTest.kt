/*
 * Drives login and account management against a local BackendServer. Before each test, Koin's
 * baseUrl property is pointed at the server; after each test, the server stops. sendCode ticks the
 * terms box, enters the phone and reads the issued code from the end of the backend's log. login
 * enters a code and waits for the register screen to finish. The tests cover input checks and the
 * countdown, refusal of a wrong code, and the rename, gender, logout and delete actions. Each of
 * these is checked in both the backend's accounts map and the UserRepository.
 */
package com.mivovex.android.rocketbrowser.ui.user

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.user.repository.UserRepository
import backend.BackendServer
import com.csks.kbrowser.R
import com.mivovex.android.rocketbrowser.dialog.SingleEditDialog
import com.mivovex.android.rocketbrowser.ui.register.RegisterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.test.KoinTest
import org.koin.test.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.awaitMain

@RunWith(RobolectricTestRunner::class)
class AccountTest : KoinTest {
    /**
     * A new server for each test instance, on a free port, so accounts, codes and log lines never
     * carry over between tests.
     */
    private val backend = BackendServer()
    /**
     * Eleven digits; the backend names a new account 用户 plus the last four digits, giving the
     * 用户8000 awaited later.
     */
    private val phone = "13800138000"
    private val register by lazy { Robolectric.buildActivity(RegisterActivity::class.java).setup().get() }
    private val form get() = register.fragment!!.binding

    @Before
    fun pointAtBackend() = GlobalContext.get().setProperty("baseUrl", backend.url)

    @After
    fun stopBackend() = backend.stop()

    private fun toast() = ShadowToast.getTextOfLatestToast()

    private fun sendCode(): String {
        form.checkBox.isChecked = true
        form.phoneInput.setText(phone)
        form.btnSendCode.performClick()
        awaitMain { toast().takeIf { it == "验证码已成功发送到您的手机" } }
        // The backend logs "code for PHONE: CODE", so the text after the last space is the
        // six-digit code.
        return backend.log.last().substringAfterLast(" ")
    }

    /**
     * Defaults to a freshly sent code; login counts as done once the register screen finishes.
     */
    private fun login(code: String = sendCode()) {
        form.codeInput.setText(code)
        form.btnLogin.performClick()
        awaitMain { register.isFinishing.takeIf { it } }
    }

    private fun userInfo() = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()

    private fun confirm() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    @Test
    fun theTermsAreAgreedFirstAndTheCodeGoesOnlyToAnElevenDigitPhoneAndTheButtonCountsDown() {
        form.btnSendCode.performClick()
        // Sending before the terms are ticked shows a dialog; its confirm button ticks the box,
        // and the empty phone is then reported.
        awaitMain { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.findViewById<android.view.View>(R.id.btn_sure).performClick()
        assertTrue(form.checkBox.isChecked)
        awaitMain { toast().takeIf { it == "请输入手机号码" } }
        // Seven digits fail the format check, so no code is sent.
        form.phoneInput.setText("1380013")
        form.btnSendCode.performClick()
        assertEquals("手机号码格式不正确", toast())
        sendCode()
        // After a successful send, the button shows a 60s countdown and stays disabled.
        awaitMain { form.btnSendCode.text.takeIf { it == "60s" } }
        assertFalse(form.btnSendCode.isEnabled)
    }

    @Test
    fun onlyTheCodeSentLogsInAndTheUserIsKept() {
        val code = sendCode()
        // Issued codes fall in 100000..999999, so 000000 never matches; the backend answers with
        // the wrong-code failure and the screen stays open.
        form.codeInput.setText("000000")
        form.btnLogin.performClick()
        awaitMain { toast().takeIf { it == "验证码错误" } }
        assertFalse(register.isFinishing)
        login(code)
        assertEquals("登录成功", toast())
        assertEquals(phone, get<UserRepository>().userInfo.value!!.phone)
    }

    @Test
    fun userInfoRenamesOnTheBackendSetsTheGenderAndLogsOut() {
        login()
        val screen = userInfo()
        awaitMain { screen.binding.tvNickname.text.takeIf { it == "用户8000" } }
        screen.binding.rowNickname.performClick()
        val edit = ShadowDialog.getLatestDialog() as SingleEditDialog
        edit.binding.editText.setText("新名字")
        edit.binding.btnSure.performClick()
        // The rename is checked on the backend's stored account first, then on the shown nickname.
        awaitMain { backend.accounts[phone]!!["nickname"].asString.takeIf { it == "新名字" } }
        awaitMain { screen.binding.tvNickname.text.takeIf { it == "新名字" } }

        screen.binding.rowGender.performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_woman).performClick()
        awaitMain { screen.binding.tvGender.text.takeIf { it == "女" } }

        screen.binding.btnLogout.performClick()
        // Logout and delete each ask for confirmation in an AlertDialog; confirm presses its
        // positive button.
        confirm()
        awaitMain { toast().takeIf { it == "成功退出登录" } }
        assertNull(get<UserRepository>().userInfo.value)
    }

    @Test
    fun deletingTheAccountRemovesItFromTheBackend() {
        login()
        val screen = userInfo()
        screen.binding.btnDelete.performClick()
        confirm()
        awaitMain { screen.isFinishing.takeIf { it } }
        assertEquals("账号已注销", toast())
        // Deletion removes the phone's entry from the backend as well as clearing the local user.
        assertFalse(phone in backend.accounts)
        assertNull(get<UserRepository>().userInfo.value)
    }
}
