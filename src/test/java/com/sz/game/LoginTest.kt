/*
 * Covers the login screen: the phone checks before a code is sent, the send button's countdown,
 * the order of the checks on login, and where a successful login goes. sendCode types a phone,
 * taps send and waits for the success toast, after which StubServer.lastCode holds the code for
 * that number. The last test starts at a gated route, so LoginActivity holds that path and opens
 * SettingActivity instead of MainActivity after login.
 */
package com.sz.game

import android.os.Looper
import com.sz.common.utils.CacheUtil
import com.sz.common.utils.RouteUtil
import com.sz.game.ui.activity.AboutActivity
import com.sz.game.ui.activity.LoginActivity
import com.sz.game.ui.activity.MainActivity
import com.sz.game.ui.activity.SettingActivity
import com.sz.host.Host
import com.sz.host.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class LoginTest : RobolectricBase() {

    private fun sendCode(login: LoginActivity, phone: String) {
        login.mDatabind.etPhone.setText(phone)
        click(login.mDatabind.tvSendCode)
        assertTrue(awaitToast("发送成功"))
    }

    @Test
    fun sendsTheCodeOnlyForAnElevenDigitPhone() {
        val login = open<LoginActivity>("/home/activity_login")
        // An empty phone fails first; the seven-digit one below then fails the format check.
        click(login.mDatabind.tvSendCode)
        assertTrue(awaitToast("请输入手机号"))
        login.mDatabind.etPhone.setText("1380000")
        click(login.mDatabind.tvSendCode)
        assertTrue(awaitToast("请输入正确的手机号"))
        sendCode(login, "13800000002")
        assertEquals(4, StubServer.lastCode("13800000002")!!.length)
        // During the countdown the button is disabled, so performClick also returns false.
        assertFalse(login.mDatabind.tvSendCode.isEnabled || login.mDatabind.tvSendCode.performClick())
        // Sixty seconds on the main looper ends the countdown and restores the button's text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertTrue(login.mDatabind.tvSendCode.isEnabled)
        assertEquals("获取验证码", login.mDatabind.tvSendCode.text.toString())
    }

    @Test
    fun logsInWithTheTextedCodeAndKeepsTheToken() {
        val login = open<LoginActivity>("/home/activity_login")
        sendCode(login, "13800000003")
        // The login button is marked selected only once a code has been typed.
        assertFalse(login.mDatabind.tvLogin.isSelected)
        click(login.mDatabind.tvLogin)
        assertTrue(awaitToast("请输入验证码"))
        // Picks a code that is sure to be wrong: "0000", or "9999" when "0000" is the real code.
        login.mDatabind.etCode.setText("0000".takeIf { it != StubServer.lastCode("13800000003") } ?: "9999")
        assertTrue(login.mDatabind.tvLogin.isSelected)
        click(login.mDatabind.tvLogin)
        // The privacy check comes before the code is judged, so the wrong code shows no error yet.
        assertTrue(awaitToast("请先勾选同意后再登录"))
        login.mDatabind.cbPrivacy.isChecked = true
        click(login.mDatabind.tvLogin)
        assertTrue(awaitToast("验证码错误"))
        login.mDatabind.etCode.setText(StubServer.lastCode("13800000003"))
        click(login.mDatabind.tvLogin)
        assertTrue(awaitToast("登陆成功"))
        assertTrue(CacheUtil.isLogin() && CacheUtil.token!!.isNotEmpty())
        // With no waiting path, login opens MainActivity and the login screen finishes.
        assertTrue(Host.nextActivity() is MainActivity)
        assertTrue(login.isFinishing)
    }

    @Test
    fun afterLoginOpensTheRouteWaitingInPath() {
        RouteUtil.startSetting(open<AboutActivity>("/home/activity_about"))
        val login = Host.nextActivity() as LoginActivity
        sendCode(login, "13800000004")
        login.mDatabind.etCode.setText(StubServer.lastCode("13800000004"))
        login.mDatabind.cbPrivacy.isChecked = true
        click(login.mDatabind.tvLogin)
        assertTrue(Host.nextActivity() is SettingActivity)
    }
}
