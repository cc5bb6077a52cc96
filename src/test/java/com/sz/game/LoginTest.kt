package com.sz.game

import com.sz.common.utils.CacheUtil
import com.sz.game.ui.activity.LoginActivity
import com.sz.game.ui.activity.MainActivity
import com.sz.host.Host
import com.sz.host.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LoginTest : RobolectricBase() {

    @Test
    fun sendsTheCodeOnlyForAnElevenDigitPhone() {
        val login = open<LoginActivity>("/home/activity_login")
        click(login.mDatabind.tvSendCode)
        assertTrue(awaitToast("请输入手机号"))
        login.mDatabind.etPhone.setText("1380000")
        click(login.mDatabind.tvSendCode)
        assertTrue(awaitToast("请输入正确的手机号"))
        login.mDatabind.etPhone.setText("13800000002")
        click(login.mDatabind.tvSendCode)
        assertTrue(awaitToast("发送成功"))
        assertEquals(4, StubServer.lastCode("13800000002")!!.length)
        assertFalse(login.mDatabind.tvSendCode.isEnabled)
    }

    @Test
    fun logsInWithTheTextedCodeAndKeepsTheToken() {
        val login = open<LoginActivity>("/home/activity_login")
        login.mDatabind.etPhone.setText("13800000003")
        click(login.mDatabind.tvSendCode)
        assertTrue(awaitToast("发送成功"))
        assertFalse(login.mDatabind.tvLogin.isSelected)
        login.mDatabind.etCode.setText(StubServer.lastCode("13800000003"))
        assertTrue(login.mDatabind.tvLogin.isSelected)
        click(login.mDatabind.tvLogin)
        assertTrue(awaitToast("请先勾选同意后再登录"))
        login.mDatabind.cbPrivacy.isChecked = true
        click(login.mDatabind.tvLogin)
        assertTrue(awaitToast("登陆成功"))
        assertTrue(CacheUtil.isLogin())
        assertTrue(Host.nextActivity() is MainActivity)
        assertTrue(login.isFinishing)
    }
}
