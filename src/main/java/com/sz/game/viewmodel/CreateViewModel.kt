/*
 * Builds a six-field order request, converts the map with ConverterParamUtils.postRequest and
 * sends it through appRequestCoroutine.createOrder using the shared request helper. The outcome is
 * posted to createDataState as a DataUiState whose first argument marks success or failure.
 */
package com.sz.game.viewmodel

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.sz.common.base.viewmodel.BaseViewModel
import com.sz.common.ext.request
import com.sz.common.network.repository.appRequestCoroutine
import com.sz.common.state.DataUiState
import com.sz.common.utils.ConverterParamUtils

class CreateViewModel : BaseViewModel() {
    /**
     * On failure the posted state holds a bare Any() plus the error message, so observers should
     * check the success flag before reading the data.
     */
    var createDataState: UnPeekLiveData<DataUiState<Any>> = UnPeekLiveData()

    fun createOrder(amount: String, gameAccount: String, gameName: String, gamePwd: String, gameType: String, productId: String) {
        val params = mutableMapOf<String, Any>().apply {
            put("amout", amount)
            put("gameAccount", gameAccount)
            put("gameName", gameName)
            put("gamePwd", gamePwd)
            put("gameType", gameType)
            put("productId", productId)
        }
        request({
            ConverterParamUtils.postRequest(params).run {
                appRequestCoroutine.createOrder(this)
            }
        }, {
            createDataState.value = DataUiState(true, it)
        }, {
            createDataState.value = DataUiState(false, Any(), it.errorMsg)
        }, true)
    }
}
