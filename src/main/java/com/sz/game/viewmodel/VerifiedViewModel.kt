/*
 * Handles identity verification: sending a code to a mobile number, submitting code, ID card,
 * mobile and name, and fetching stored auth info. Each call builds its parameters where needed,
 * passes them to appRequestCoroutine through the shared request helper, and publishes the outcome
 * as a DataUiState on its own UnPeekLiveData.
 */
package com.sz.game.viewmodel

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.sz.common.base.viewmodel.BaseViewModel
import com.sz.common.bean.UserAuthInfoBean
import com.sz.common.ext.request
import com.sz.common.network.repository.appRequestCoroutine
import com.sz.common.state.DataUiState
import com.sz.common.utils.ConverterParamUtils

class VerifiedViewModel : BaseViewModel() {
    //验证数据 state
    var authDataState = UnPeekLiveData<DataUiState<Any>>()
    //发送验证码 state
    var sendCodeDataState = UnPeekLiveData<DataUiState<Any>>()
    //查询个人认证信息 state
    var authInfoDataState = UnPeekLiveData<DataUiState<UserAuthInfoBean>>()

    fun userAuth(code: String, idCard: String, mobile: String, name: String) {
        // A LinkedHashMap keeps insertion order, so ConverterParamUtils.postRequest receives code,
        // idCard, mobile and name in that sequence.
        val map = LinkedHashMap<String, Any>()
        map["code"] = code
        map["idCard"] = idCard
        map["mobile"] = mobile
        map["name"] = name

        request(
            {
                appRequestCoroutine.userAuth(
                    ConverterParamUtils.postRequest(
                        map
                    )
                )
            },
            {
                authDataState.value = DataUiState(true, it)
            },
            {
                authDataState.value = DataUiState(false, Any(), it.errorMsg)
            },
            true
        )
    }

    fun getUserAuthInfo() {
        request(
            {
                appRequestCoroutine.getUserAuthInfo()
            },
            {
                authInfoDataState.value = DataUiState(true, it)
            },
            {
                // Failure posts a new UserAuthInfoBean rather than Any() to match this state's
                // type, alongside false and errorMsg.
                authInfoDataState.value = DataUiState(false, UserAuthInfoBean(), it.errorMsg)
            },
            true
        )
    }

    fun sendCode(phoneNum: String) {
        val map = LinkedHashMap<String, Any>()
        // Nothing from this call is kept in the view model, so userAuth must be passed the mobile
        // and the received code again by its caller.
        map["mobile"] = phoneNum
        request(
            {
                appRequestCoroutine.userAuthSendCode(
                    ConverterParamUtils.postRequest(map)
                )
            },
            {
                sendCodeDataState.value = DataUiState(true, it)
            },
            {
                sendCodeDataState.value = DataUiState(false, Any(), it.errorMsg)
            },
            true
        )
    }
}
