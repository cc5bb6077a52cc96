/*
 * Passes each request on unchanged and rebuilds the response around a copy of its body. Responses
 * without a body or a content type are returned as received.
 */
package com.sz.common.network.interceptor

import com.google.gson.Gson

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * 读取响应内容后重新构建响应体
 */
class TokenOutInterceptor : Interceptor {
    val gson by lazy {
        Gson()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var resp = chain.proceed(chain.request())
        //如果返回resp有内容
        if (resp.body != null && resp.body?.contentType() != null) {
            //1.获取resp返回内容的content-type和内容string
            val mediaType = resp.body?.contentType()
            // string() reads and closes the original body, so a new body with the same media type
            // must replace it.
            val content = resp.body?.string()
            //2.新建responseBody
            val newResponseBody =
                content?.toResponseBody(mediaType)
            //3.新建response并返回
            resp =
                resp.newBuilder().body(newResponseBody).build()
        }
        return resp
    }
}
