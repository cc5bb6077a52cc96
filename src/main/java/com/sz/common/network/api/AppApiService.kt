/*
 * Declares the Retrofit suspend endpoints for SMS codes, login and logout, the home page, goods
 * details, orders, the user center and second-step authentication. Each call suspends until the
 * response is converted into a BaseBean wrapper. Its type argument is that endpoint's payload, or
 * Any where no payload is read. Paths are relative, so the Retrofit instance that creates this
 * interface supplies the base URL, the client and the converter.
 */
package com.sz.common.network.api

import com.sz.common.bean.BaseBean
import com.sz.common.bean.GoodsDetailBean
import com.sz.common.bean.HomeBean
import com.sz.common.bean.HomeHotGoodsBean
import com.sz.common.bean.LoginBean
import com.sz.common.bean.OrderBean
import com.sz.common.bean.TabBean
import com.sz.common.bean.UserAuthInfoBean
import com.sz.common.bean.UserInfoBean

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Body endpoints take a RequestBody the caller has already built, so the caller picks its content
 * type, and POST calls with no parameters send an empty body. getOrderList instead form-encodes
 * each map entry as a field. The empty-string defaults for type and id still send the query
 * parameter, just with no value.
 */
interface AppApiService {
    /**
     * 发送验证码
     */
    @POST("api/sms/sendMessage")
    suspend fun sendCode(
        @Body params: RequestBody
    ): BaseBean<Any>

    /**
     * 登录
     */
    @POST("api/login/toLogin")
    suspend fun login(
        @Body params: RequestBody
    ): BaseBean<LoginBean>

    /**
     * 注销
     */
    @POST("api/login/logoff")
    suspend fun logout(
    ): BaseBean<Any>

    /**
     * 退出登录
     */
    @POST("api/login/logout")
    suspend fun signOut(
    ): BaseBean<Any>

    /**
     * 首页
     */
    @GET("api/homePage/getData")
    suspend fun getHomeData(
    ): BaseBean<HomeBean>

    /**
     * 首页-游戏分类
     */
    @GET("api/homePage/getGamesTypeData")
    suspend fun getHomeHotGoodsType(
    ): BaseBean<MutableList<TabBean>>

    /**
     * 首页-热门游戏列表
     */
    @GET("api/homePage/getHotProductData")
    suspend fun getHomeHotGoodsData(
        @Query("type")type: String = ""
    ): BaseBean<HomeHotGoodsBean>

    /**
     * 商品详情
     */
    @GET("api/product/getDetail")
    suspend fun getGoodsDetail(
        @Query("id")id: String = ""
    ): BaseBean<GoodsDetailBean>

    /**
     * 创建订单
     */
    @POST("api/order/crateOrder")
    suspend fun createOrder(
        @Body params: RequestBody
    ): BaseBean<Any>

    /**
     * 订单列表
     */
    @FormUrlEncoded
    @POST("api/order/getList")
    suspend fun getOrderList(
        @FieldMap map: MutableMap<String, Any>
    ): BaseBean<MutableList<OrderBean>>

    /**
     * 个人中心
     */
    @POST("api/user/getUserInfo")
    suspend fun getUserInfo(
    ): BaseBean<UserInfoBean>

    /**
     * 二次认证页面查询
     */
    @POST("api/user/getGAuthentication")
    suspend fun getUserAuthInfo(
    ): BaseBean<UserAuthInfoBean>

    /**
     * 二次认证发送验证码
     */
    @POST("api/sms/authSend")
    suspend fun userAuthSendCode(
        @Body params: RequestBody
    ): BaseBean<Any>

    /**
     * 二次认证
     */
    @POST("api/user/userAuth")
    suspend fun userAuth(
        @Body params: RequestBody
    ): BaseBean<Any>
}
