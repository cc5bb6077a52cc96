package com.sz.common.interfaces

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.sz.common.utils.CacheUtil

/**
 * The login gate: while logged out, the routes that need a user (those that RouteUtil opens with
 * LoginNavigationCallbackImpl) are interrupted; every other route goes on.
 */
@Interceptor(priority = 1, name = "login")
class LoginInterceptorImpl : IInterceptor {

    override fun init(context: Context?) {}

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        if (CacheUtil.isLogin() || postcard.path !in NEED_LOGIN) {
            callback.onContinue(postcard)
        } else {
            callback.onInterrupt(null)
        }
    }

    companion object {
        val NEED_LOGIN = setOf(
            "/home/activity_setting",
            "/home/activity_message",
            "/home/activity_verified",
            "/home/activity_verified_success",
            "/home/activity_confirm_order"
        )
    }
}
