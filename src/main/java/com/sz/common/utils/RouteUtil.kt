package com.sz.common.utils

import android.app.Activity

import com.alibaba.android.arouter.launcher.ARouter
import com.sz.common.interfaces.LoginNavigationCallbackImpl

/**
 * 路由工具
 */
object RouteUtil {

    /**
     * 启动登录页面
     */
    fun startLogin() {
        // Each path must match the path the target screen registers, or ARouter cannot find the
        // route.
        ARouter.getInstance().build("/home/activity_login").navigation()
    }

    fun startMain() {
        ARouter.getInstance().build("/home/main").navigation()
    }

    fun startGoodsDetail(goodsId: String = "") {
        ARouter.getInstance().build("/home/activity_goods_detail").withString("goods_id", goodsId).navigation()
    }

    /**
     * Needs an Activity because it passes an ARouter navigation callback, which is told whether
     * the route was found, lost, interrupted or arrived. Routes without an Activity get no
     * callback.
     */
    fun startConfirmOrder(
        activity: Activity,
        amount: String = "",
        gameName: String = "",
        gameType: String = "",
        productId: String = ""
    ) {
        // Every value, amount included, goes as a String extra; omitted ones arrive as "".
        ARouter.getInstance().build("/home/activity_confirm_order")
            .withString("amount", amount)
            .withString("gameName", gameName)
            .withString("gameType", gameType)
            .withString("productId", productId)
            .navigation(activity, LoginNavigationCallbackImpl())
    }

    fun startSetting(activity: Activity) {
        ARouter.getInstance().build("/home/activity_setting").navigation(activity, LoginNavigationCallbackImpl())
    }

    fun startAgreement() {
        ARouter.getInstance().build("/home/activity_agreement").navigation()
    }

    fun startAbout() {
        ARouter.getInstance().build("/home/activity_about").navigation()
    }

    fun startMessage(activity: Activity) {
        ARouter.getInstance().build("/home/activity_message").navigation(activity, LoginNavigationCallbackImpl())
    }

    fun startVerified(activity: Activity) {
        ARouter.getInstance().build("/home/activity_verified").navigation(activity, LoginNavigationCallbackImpl())
    }

    fun startVerifiedSuccess(activity: Activity) {
        ARouter.getInstance().build("/home/activity_verified_success").navigation(activity, LoginNavigationCallbackImpl())
    }

    fun startWeb(url: String = "") {
        ARouter.getInstance().build("/common/web").withString("url", url).navigation()
    }
}
