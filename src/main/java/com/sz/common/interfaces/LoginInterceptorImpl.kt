package com.sz.common.interfaces

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.sz.common.constants.RouterPathConstants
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
            RouterPathConstants.Home.PATH_ACTIVITY_SETTING,
            RouterPathConstants.Home.PATH_ACTIVITY_MESSAGE,
            RouterPathConstants.Home.PATH_ACTIVITY_VERIFIED,
            RouterPathConstants.Home.PATH_ACTIVITY_VERIFIED_SUCCESS,
            RouterPathConstants.Home.PATH_ACTIVITY_CONFIRM_ORDER
        )
    }
}
