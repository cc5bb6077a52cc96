/*
 * Sends login and SMS-code requests through appRequestCoroutine and publishes each outcome on its
 * own UnPeekLiveData as a DataUiState. Each method first builds an ordered map of form fields. It
 * then wraps the map with ConverterParamUtils.postRequest and hands the call to request with a
 * success callback and a failure callback.
 */
package com.sz.game.viewmodel

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.sz.common.base.viewmodel.BaseViewModel
import com.sz.common.bean.LoginBean
import com.sz.common.ext.request
import com.sz.common.network.repository.appRequestCoroutine
import com.sz.common.state.DataUiState
import com.sz.common.utils.ConverterParamUtils
import java.util.LinkedHashMap

class LoginViewModel : BaseViewModel() {

    var loginDataState = UnPeekLiveData<DataUiState<LoginBean>>()

    fun login(phoneNum: String, verifyCode: String, isShowLoading: Boolean = true) {
        // A LinkedHashMap keeps mobile ahead of smscode in insertion order when postRequest
        // converts the map.
        val map = LinkedHashMap<String, Any>()
        map["mobile"] = phoneNum
        map["smscode"] = verifyCode
        request(
            { appRequestCoroutine.login(ConverterParamUtils.postRequest(map)) },
            {
                loginDataState.value = DataUiState(true, it)
            },
            {
                // A failure still carries a newly built LoginBean, so observers must check the
                // flag before trusting the data.
                loginDataState.value = DataUiState(false, LoginBean(), it.errorMsg)
            },
            isShowLoading
        )
    }

    var sendCodeDataState = UnPeekLiveData<DataUiState<Any>>()

    fun sendCode(phoneNum: String) {
        val map = LinkedHashMap<String, Any>()
        map["mobile"] = phoneNum
        request(
            { appRequestCoroutine.sendCode(ConverterParamUtils.postRequest(map)) },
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
