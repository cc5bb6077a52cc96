/*
 * Adds app, device and token headers to each outgoing request before passing it down the OkHttp
 * chain. The values are read anew on each call, so the timestamp and token reflect the moment of
 * sending.
 */
package com.sz.common.network.interceptor

import android.os.Build

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.sz.common.utils.CacheUtil

import okhttp3.Interceptor
import okhttp3.Response

class MyHeadInterceptor : Interceptor{

    override
    fun intercept(chain: Interceptor.Chain): Response {
        //封装headers
        val builder = chain.request().newBuilder()
        builder.addHeader("version", AppUtils.getAppVersionName())
        builder.addHeader("versionCode", AppUtils.getAppVersionCode().toString())
        builder.addHeader("timestamp", (System.currentTimeMillis() / 1000).toString())
        builder.addHeader("deviceId", DeviceUtils.getUniqueDeviceId())
        builder.addHeader("deviceVersion", DeviceUtils.getSDKVersionCode().toString())
        // Joins manufacturer and model with a slash, e.g. "Maker" and "M1" give "Maker/M1".
        builder.addHeader("phoneModel", Build.MANUFACTURER + "/" + DeviceUtils.getModel())
        builder.addHeader("yyzttoken", CacheUtil.token ?: "")
        return chain.proceed(builder.build())
    }
}
