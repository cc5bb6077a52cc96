package com.sz.common.utils

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Request parameters to a request body.
 */
object ConverterParamUtils {

    private val JSON = "application/json; charset=utf-8".toMediaType()

    /**
     * The map as a JSON object body, in the map's order.
     */
    fun postRequest(map: Map<String, Any>): RequestBody = Gson().toJson(map).toRequestBody(JSON)
}
