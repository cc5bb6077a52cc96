package com.sz.common.network.httpkt

/**
 * A status that WrapperResponseBodyConverter refuses: the message and code that the answer
 * carried, or -1 for an answer that could not be read.
 */
class ApiException(message: String?, val code: Int) : RuntimeException(message)
