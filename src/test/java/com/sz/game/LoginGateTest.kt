/*
 * Checks the login interceptor that guards routes. While logged out, the gated paths are stopped
 * and redirected to LoginActivity, which keeps the path it was meant to open; once a token is
 * cached, they pass. passes() runs LoginInterceptorImpl.process on a bare Postcard and records
 * which callback it took.
 */
package com.sz.game

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.sz.common.interfaces.LoginInterceptorImpl
import com.sz.common.utils.CacheUtil
import com.sz.common.utils.RouteUtil
import com.sz.game.ui.activity.AboutActivity
import com.sz.game.ui.activity.LoginActivity
import com.sz.game.ui.activity.SettingActivity
import com.sz.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LoginGateTest : RobolectricBase() {

    @Test
    fun aGatedRouteLeadsToLoginWithItsPathWhileLoggedOut() {
        val about = open<AboutActivity>("/home/activity_about")
        RouteUtil.startSetting(about)
        val login = Host.nextActivity() as LoginActivity
        assertEquals("/home/activity_setting", login.path)
    }

    @Test
    fun aGatedRouteOpensWhileLoggedIn() {
        signIn()
        val about = open<AboutActivity>("/home/activity_about")
        RouteUtil.startSetting(about)
        assertTrue(Host.nextActivity() is SettingActivity)
    }

    @Test
    fun theGateStopsOnlyTheRoutesThatNeedAUser() {
        fun passes(path: String): Boolean {
            // Stays false if neither callback is called.
            var result = false
            LoginInterceptorImpl().process(Postcard(path, "home"), object : InterceptorCallback {
                override fun onContinue(postcard: Postcard?) { result = true }
                override fun onInterrupt(exception: Throwable?) { result = false }
            })
            return result
        }
        val gated = listOf("/home/activity_setting", "/home/activity_message", "/home/activity_verified",
            "/home/activity_verified_success", "/home/activity_confirm_order")
        // Routes that must open without a user, including the login screen itself.
        val open = listOf("/home/main", "/home/activity_login", "/home/activity_goods_detail", "/common/web")
        assertTrue(gated.none { passes(it) } && open.all { passes(it) })
        // Any non-empty token lets every route through, while an empty string counts as logged out
        // again.
        CacheUtil.token = "t"
        assertTrue((gated + open).all { passes(it) })
        CacheUtil.token = ""
        assertTrue(gated.none { passes(it) })
    }
}
