/*
 * Makes Retrofit convert every response body, whatever its declared type, with a
 * WrapperResponseBodyConverter built for that type. The private constructor leaves create() as the
 * only way to get one.
 */
package com.sz.common.network.httpkt

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Hands every answer of HttpCall's service to WrapperResponseBodyConverter.
 */
class WrapperConverterFactory private constructor() : Converter.Factory() {

    /**
     * This never returns null, so converter factories added after this one are never asked for
     * response bodies.
     */
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> = WrapperResponseBodyConverter<Any>(type)

    companion object {
        @JvmStatic
        fun create(): WrapperConverterFactory = WrapperConverterFactory()
    }
}
