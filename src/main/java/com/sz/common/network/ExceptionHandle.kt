package com.sz.common.network

import com.google.gson.JsonParseException
import org.json.JSONException
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException

/**
 * Turns any failure of a request into an AppException with a short message, as CommonResponse
 * does for the Rx calls; an AppException passes through unchanged.
 */
object ExceptionHandle {

    const val ERROR_CODE = -100

    fun handleException(e: Throwable?): AppException {
        return when (e) {
            is AppException -> e
            is HttpException -> AppException(ERROR_CODE, "服务器连接异常", e)
            is JsonParseException, is JSONException, is ParseException ->
                AppException(ERROR_CODE, "数据解析错误", e)
            is SocketException, is UnknownHostException -> AppException(ERROR_CODE, "网络未连接", e)
            is SocketTimeoutException -> AppException(ERROR_CODE, "请求超时，请检查网络连接", e)
            is IOException -> AppException(ERROR_CODE, "服务器连接失败", e)
            else -> AppException(ERROR_CODE, if (e?.message.isNullOrEmpty()) "未知错误" else e!!.message!!, e)
        }
    }
}
