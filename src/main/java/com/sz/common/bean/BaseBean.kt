/*
 * Wraps a server reply with code, message and payload, adapting it to the BaseResponse contract.
 */
package com.sz.common.bean

import com.sz.common.network.BaseResponse

data class BaseBean<out T> (val code : Int, val message : String, val data : T) : BaseResponse<T>() {

    override fun isSuccess(): Boolean {
        // Only code 100 counts as success.
        return code == 100
    }

    override fun getResponseCode(): Int {
        return code
    }

    override fun getResponseData(): T {
        return data
    }

    override fun getResponseMsg(): String {
        return message
    }

}
