/*
 * Builds the single Retrofit service the app calls, lazily on first use. Each request passes
 * through the header, token and logging interceptors in that order. Connect, read and write each
 * time out after 10 seconds, and JSON is read by Gson.
 */
package com.sz.common.network

import com.sz.common.constants.Constants
import com.sz.common.network.api.AppApiService
import com.sz.common.network.interceptor.MyHeadInterceptor
import com.sz.common.network.interceptor.TokenOutInterceptor
import com.sz.common.network.interceptor.logging.LogInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The system property that points the app at another server than Constants.BASE_URL, e.g.
 * http://127.0.0.1:8086/ for runs and tests.
 */
const val BASE_URL_PROPERTY = "app.base.url"

/**
 * The default lazy is synchronized, so concurrent first calls share one client and one service.
 */
private val apiService: AppApiService by lazy {
    val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .addInterceptor(MyHeadInterceptor())
        .addInterceptor(TokenOutInterceptor())
        .addInterceptor(LogInterceptor())
        .build()
    // The property is read only once, at first use, so it must be set before the first
    // getAppApiService call.
    Retrofit.Builder()
        .baseUrl(System.getProperty(BASE_URL_PROPERTY) ?: Constants.BASE_URL)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(AppApiService::class.java)
}

/**
 * The app's server API, built once.
 */
fun getAppApiService(): AppApiService = apiService
