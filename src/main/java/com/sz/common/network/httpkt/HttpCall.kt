/*
 * Builds one Retrofit instance for ApiService on the first request and keeps it in SERVICE for
 * later calls. Its OkHttp client uses 60-second timeouts and adds common request headers, then
 * logging. It installs the socket factory and trust manager from HttpsUtils and connects without a
 * proxy. Responses are converted through WrapperConverterFactory, and calls are adapted to RxJava
 * 3 types.
 */
package com.sz.common.network.httpkt

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.sz.common.network.interceptor.logging.LogInterceptor
import com.sz.common.utils.CacheUtil
import com.sz.common.utils.HttpsUtils

import java.net.Proxy
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

object HttpCall {
    /**
     * 60,000 ms, that is 60 seconds, used for the connect, read and write timeouts.
     */
    private const val DEFAULT_TIMEOUT= 1000 * 60
    private var SERVICE: ApiService? = null

    fun getApiService(): ApiService {
        // Later calls skip the build and return the cached instance.
        if (SERVICE == null) {
            SERVICE = Retrofit.Builder()
                .client(getOkHttp())
                .addConverterFactory(WrapperConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .baseUrl("https://203.0.113.10:8086//")
                .build().create(ApiService::class.java)
        }
        return SERVICE!!
    }

    private fun getOkHttp():OkHttpClient{
        val builder = OkHttpClient.Builder()
        //设置超时时间
        builder.connectTimeout(DEFAULT_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
        builder.readTimeout(DEFAULT_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
        builder.writeTimeout(DEFAULT_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
        //这里开始-公共参数拦截器
        builder.addInterceptor(object:Interceptor{
            // This runs before LogInterceptor because it is added first, so LogInterceptor
            // receives the request with these headers already set. The timestamp is in whole
            // seconds, e.g. 1,234,567 ms gives "1234".
            override fun intercept(chain: Interceptor.Chain): Response {
                //这里构建新公共参数
                val request = chain.request()
                                .newBuilder().addHeader("appId", "2302")
                    .addHeader("version", AppUtils.getAppVersionName())
                    .addHeader("timestamp", (System.currentTimeMillis() / 1000).toString())
                    .addHeader("deviceId", DeviceUtils.getUniqueDeviceId())
                    .addHeader("Authorization", " Bearer "+ CacheUtil.token)
                    .build()
                return chain.proceed(request)


            }

        })
        val interceptor = LogInterceptor()
        builder.addInterceptor(interceptor)

        //获取sslSocketFactory
        val sslFactory: SSLSocketFactory = HttpsUtils.getSslSocketFactory().sSLSocketFactory
        //获取trustManager
        val trustManager: X509TrustManager = HttpsUtils.getSslSocketFactory().trustManager

        //添加到builder中
        builder.sslSocketFactory(sslFactory, trustManager)
        //不设置代理
        builder.proxy(Proxy.NO_PROXY)
        // Proxy.NO_PROXY makes connections go direct, ignoring any system proxy setting.
        return builder.build()

    }
}
