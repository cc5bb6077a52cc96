/*
 * Thin repository whose suspend methods each look up the API service through getAppApiService() on
 * every call and return its BaseBean response unchanged. Nothing is caught or retried here, so
 * network and parsing exceptions from the service propagate to the calling coroutine.
 */
package com.sz.common.network.repository

import com.sz.common.bean.BaseBean
import com.sz.common.bean.GoodsDetailBean
import com.sz.common.bean.HomeBean
import com.sz.common.bean.HomeHotGoodsBean
import com.sz.common.bean.LoginBean
import com.sz.common.bean.OrderBean
import com.sz.common.bean.TabBean
import com.sz.common.bean.UserAuthInfoBean
import com.sz.common.bean.UserInfoBean
import com.sz.common.network.getAppApiService
import okhttp3.RequestBody

class AppRequest {

    suspend fun sendCode(body: RequestBody): BaseBean<Any> {
        return getAppApiService().sendCode(body)
    }

    suspend fun login(body: RequestBody): BaseBean<LoginBean> {
        return getAppApiService().login(body)
    }

    suspend fun getHomeData(): BaseBean<HomeBean> {
        return getAppApiService().getHomeData()
    }

    /**
     * Takes no argument and returns the tab list from getHomeHotGoodsType; it shares its name with
     * the overload below.
     */
    suspend fun getHomeGameType(): BaseBean<List<TabBean>> {
        return getAppApiService().getHomeHotGoodsType()
    }

    /**
     * Kotlin prefers the overload that needs no default value, so a bare getHomeGameType() call
     * resolves to the tab-list version above; this one runs only when a type is passed, and that
     * type is forwarded to getHomeHotGoodsData.
     */
    suspend fun getHomeGameType(type: String = ""): BaseBean<HomeHotGoodsBean> {
        return getAppApiService().getHomeHotGoodsData(type)
    }

    suspend fun signOut(): BaseBean<Any> {
        return getAppApiService().signOut()
    }

    suspend fun logout(): BaseBean<Any> {
        return getAppApiService().logout()
    }

    suspend fun userAuth(body: RequestBody): BaseBean<Any> {
        return getAppApiService().userAuth(body)
    }

    suspend fun userAuthSendCode(body: RequestBody): BaseBean<Any> {
        return getAppApiService().userAuthSendCode(body)
    }

    suspend fun getOrderList(map: MutableMap<String, Any>): BaseBean<List<OrderBean>> {
        return getAppApiService().getOrderList(map)
    }

    suspend fun createOrder(body: RequestBody): BaseBean<Any> {
        return getAppApiService().createOrder(body)
    }

    suspend fun getUserAuthInfo(): BaseBean<UserAuthInfoBean> {
        return getAppApiService().getUserAuthInfo()
    }

    suspend fun getGoodsDetail(id: String): BaseBean<GoodsDetailBean> {
        return getAppApiService().getGoodsDetail(id)
    }

    suspend fun getUserInfo(): BaseBean<UserInfoBean> {
        return getAppApiService().getUserInfo()
    }


}
