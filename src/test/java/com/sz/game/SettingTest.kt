/*
 * Robolectric tests of the two ways the settings screen ends a session, signing out and deleting
 * the account. Each checks the toast, the cached login state and the login screen that opens next.
 * Deletion also checks the stub server's user record.
 */
package com.sz.game

import com.sz.common.utils.CacheUtil
import com.sz.game.ui.activity.LoginActivity
import com.sz.game.ui.activity.SettingActivity
import com.sz.host.Host
import com.sz.host.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SettingTest : RobolectricBase() {

    @Test
    fun signOutEndsTheSessionAndGoesToLogin() {
        signIn("13800000051")
        CacheUtil.userNickname = "nick"
        val setting = open<SettingActivity>("/home/activity_setting")
        click(setting.mDatabind.tvSignOut)
        assertTrue(awaitToast("退出登录成功"))
        assertFalse(CacheUtil.isLogin())
        // Signing out drops the login but keeps the cached nickname, unlike deletion below, which
        // empties both.
        assertEquals("nick", CacheUtil.userNickname)
        assertTrue(Host.nextActivity() is LoginActivity)
        assertTrue(setting.isFinishing)
    }

    @Test
    fun deletingTheAccountClearsAllCachedDataAndGoesToLogin() {
        signIn("13800000052")
        CacheUtil.userNickname = "nick"
        val setting = open<SettingActivity>("/home/activity_setting")
        click(setting.mDatabind.tvLogout)
        assertTrue(awaitToast("注销成功"))
        // After deletion, token and nickname are expected to be empty strings, not null.
        assertEquals(listOf("", ""), listOf(CacheUtil.token, CacheUtil.userNickname))
        assertFalse(CacheUtil.isLogin())
        // StubServer.user gives null once the account has been removed from the stub server's user
        // map.
        assertNull(StubServer.user("13800000052"))
        assertTrue(Host.nextActivity() is LoginActivity)
    }
}
