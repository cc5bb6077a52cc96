package com.sz.common.network

/**
 * The server's answer as the request helpers read it: whether it succeeded, its code, its data
 * and its message. BaseBean fills it from the JSON; callers may read the getters as
 * responseCode, responseData and responseMsg.
 */
abstract class BaseResponse<out T> {

    abstract fun isSuccess(): Boolean

    abstract fun getResponseCode(): Int

    abstract fun getResponseData(): T

    abstract fun getResponseMsg(): String

    val responseCode: Int
        @JvmName("responseCode") get() = getResponseCode()

    val responseData: T
        @JvmName("responseData") get() = getResponseData()

    val responseMsg: String
        @JvmName("responseMsg") get() = getResponseMsg()
}
