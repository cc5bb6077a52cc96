/*
 * Opens screens through ARouter by fixed path constants, passing string extras under fixed keys
 * such as goods_id, url and the four order fields. Routes that take an Activity navigate with a
 * new LoginNavigationCallbackImpl on each call, while the rest call navigation() with no context
 * or callback. The extra key names here have to match the ones the target screens read.
 */
package com.sz.common.utils

import android.app.Activity

import com.alibaba.android.arouter.launcher.ARouter
import com.sz.common.constants.RouterPathConstants
import com.sz.common.interfaces.LoginNavigationCallbackImpl

/**
 * 路由工具
 */
object RouteUtil {

    /**
     * 启动登录页面
     */
    fun startLogin() {
        ARouter.getInstance().build(RouterPathConstants.Home.PATH_ACTIVITY_LOGIN).navigation()
    }

    fun startMain() {
        ARouter.getInstance().build(RouterPathConstants.Home.PATH_ACTIVITY_MAIN).navigation()
    }

    fun startGoodsDetail(goodsId: String = "") {
        // goodsId defaults to "", so a call with no argument still puts a goods_id extra that
        // holds the empty string.
        ARouter.getInstance().build(RouterPathConstants.Home.PATH_ACTIVITY_GOODS_DETAIL).withString("goods_id", goodsId).navigation()
    }

    /**
     * All four values go as string extras even when left at their default "", so the confirm-order
     * screen always receives every key. The activity serves as the context for the navigation and
     * its callback.
     */
    fun startConfirmOrder(
        activity: Activity,
        amount: String = "",
        gameName: String = "",
        gameType: String = "",
        productId: String = ""
    ) {
        ARouter.getInstance().build(RouterPathConstants.Home.PATH_ACTIVITY_CONFIRM_ORDER)
            .withString("amount", amount)
            .withString("gameName", gameName)
            .withString("gameType", gameType)
            .withString("productId", productId)
            .navigation(activity, LoginNavigationCallbackImpl())
    }

    fun startSetting(activity: Activity) {
        ARouter.getInstance().build(RouterPathConstants.Home.PATH_ACTIVITY_SETTING).navigation(activity, LoginNavigationCallbackImpl())
    }

    fun startAgreement() {
        ARouter.getInstance().build(RouterPathConstants.Home.PATH_ACTIVITY_AGREEMENT).navigation()
    }

    fun startAbout() {
        ARouter.getInstance().build(RouterPathConstants.Home.PATH_ACTIVITY_ABOUT).navigation()
    }

    fun startMessage(activity: Activity) {
        ARouter.getInstance().build(RouterPathConstants.Home.PATH_ACTIVITY_MESSAGE).navigation(activity, LoginNavigationCallbackImpl())
    }

    fun startVerified(activity: Activity) {
        ARouter.getInstance().build(RouterPathConstants.Home.PATH_ACTIVITY_VERIFIED).navigation(activity, LoginNavigationCallbackImpl())
    }

    fun startVerifiedSuccess(activity: Activity) {
        ARouter.getInstance().build(RouterPathConstants.Home.PATH_ACTIVITY_VERIFIED_SUCCESS).navigation(activity, LoginNavigationCallbackImpl())
    }

    fun startWeb(url: String = "") {
        // Sends the given url as the url extra, and with no argument that extra is "".
        ARouter.getInstance().build(RouterPathConstants.Common.PATH_ACTIVITY_WEB).withString("url", url).navigation()
    }
}
