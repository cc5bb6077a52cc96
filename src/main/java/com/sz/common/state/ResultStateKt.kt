/*
 * Converts a server response or a thrown error into a ResultState and stores it as the value of a
 * MutableLiveData, UnPeekLiveData or EventLiveData. The response overloads decide by isSuccess()
 * and wrap the code and message in an AppException on failure; the exception overloads pass the
 * error to ExceptionHandle.handleException.
 */
package com.sz.common.state

import androidx.lifecycle.MutableLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.sz.common.event.livedata.event.EventLiveData
import com.sz.common.network.AppException
import com.sz.common.network.BaseResponse
import com.sz.common.network.ExceptionHandle

/**
 * Assigns value synchronously, so on a MutableLiveData this must be called from the main thread; a
 * failed response sends responseCode and responseMsg to observers instead of data.
 */
fun <T> MutableLiveData<ResultState<T>>.paresResult(result: BaseResponse<T>) {
    value = if (result.isSuccess()) {
        ResultState.onAppSuccess(result.responseData)
    } else {
        ResultState.onAppError(
            AppException(
                result.responseCode,
                result.responseMsg
            )
        )
    }
}

fun <T> UnPeekLiveData<ResultState<T>>.paresResult(result: BaseResponse<T>) {
    value = if (result.isSuccess()) {
        ResultState.onAppSuccess(result.responseData)
    } else {
        ResultState.onAppError(
            AppException(
                result.responseCode,
                result.responseMsg
            )
        )
    }
}

fun <T> EventLiveData<ResultState<T>>.paresResult(result: BaseResponse<T>) {
    value = if (result.isSuccess()) {
        ResultState.onAppSuccess(result.responseData)
    } else {
        ResultState.onAppError(
            AppException(
                result.responseCode,
                result.responseMsg
            )
        )
    }
}

/**
 * Treats any raw result, including null, as success without checking it.
 */
fun <T> MutableLiveData<ResultState<T>>.paresResult(result: T) {
    value = ResultState.onAppSuccess(result)
}

fun <T> MutableLiveData<ResultState<T>>.paresException(e: Throwable) {
    value = ResultState.onAppError(ExceptionHandle.handleException(e))
}

fun <T> UnPeekLiveData<ResultState<T>>.paresException(e: Throwable) {
    value = ResultState.onAppError(ExceptionHandle.handleException(e))
}

fun <T> EventLiveData<ResultState<T>>.paresException(e: Throwable) {
    value = ResultState.onAppError(ExceptionHandle.handleException(e))
}
