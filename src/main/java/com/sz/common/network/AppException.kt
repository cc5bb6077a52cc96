package com.sz.common.network

/**
 * A failed request: the server's code and message, or the code and short message that
 * ExceptionHandle gives a network or parsing fault.
 */
class AppException(val errCode: Int, val errorMsg: String, cause: Throwable? = null) :
    Exception(errorMsg, cause)
