package com.sz.common.network.interceptor.logging

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs each request and its answer, bodies included, under the tag "http".
 */
class LogInterceptor : Interceptor {
    private val logger = HttpLoggingInterceptor { Log.d("http", it) }
        .setLevel(HttpLoggingInterceptor.Level.BODY)

    override fun intercept(chain: Interceptor.Chain): Response = logger.intercept(chain)
}
