package com.sz.common.interfaces

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.sz.common.constants.RouterPathConstants

/**
 * When the login gate stops a route, opens login with the route's path in "path", so that login
 * opens it afterwards.
 */
class LoginNavigationCallbackImpl : NavCallback() {

    override fun onArrival(postcard: Postcard?) {}

    override fun onInterrupt(postcard: Postcard?) {
        ARouter.getInstance().build(RouterPathConstants.Home.PATH_ACTIVITY_LOGIN)
            .withString("path", postcard?.path ?: "")
            .navigation()
    }
}
