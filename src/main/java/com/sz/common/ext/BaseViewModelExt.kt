package com.sz.common.ext

import androidx.lifecycle.viewModelScope
import com.sz.common.base.viewmodel.BaseViewModel
import com.sz.common.network.AppException
import com.sz.common.network.BaseResponse
import com.sz.common.network.ExceptionHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs block off the main thread in the view model's scope. A successful answer hands its data
 * to success; a refused one, or any failure, reaches error as an AppException. The loading
 * dialog shows while it runs when isShowDialog is true.
 */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
) {
    viewModelScope.launch {
        if (isShowDialog) loadingChange.showDialog.value = loadingMessage
        val result = runCatching { withContext(Dispatchers.IO) { block() } }
        if (isShowDialog) loadingChange.dismissDialog.value = false
        result.onSuccess {
            if (it.isSuccess()) {
                success(it.responseData)
            } else {
                error(AppException(it.responseCode, it.responseMsg))
            }
        }.onFailure {
            error(ExceptionHandle.handleException(it))
        }
    }
}
