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
        // LinkedHashMap keeps insertion order, so the fields reach postRequest as code, idCard,
        // mobile, name.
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
                val response = DataUiState(true, it)
                authDataState.value = response
            },
            {
                // Failure data is only an Any() placeholder.
                val response = DataUiState(false, Any(), it.errorMsg)
                authDataState.value = response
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
                val response = DataUiState(true, it)
                authInfoDataState.value = response
            },
            {
                // An empty UserAuthInfoBean fills in on failure, so observers always get a
                // non-null bean and must check the success flag, not its fields.
                val response = DataUiState(false, UserAuthInfoBean(), it.errorMsg)
                authInfoDataState.value = response
            },
            true
        )
    }

    fun sendCode(phoneNum: String) {
        val map = LinkedHashMap<String, Any>()
        map["mobile"] = phoneNum
        request(
            {
                appRequestCoroutine.userAuthSendCode(
                    ConverterParamUtils.postRequest(map)
                )
            },
            {
                val response = DataUiState(true, it)
                sendCodeDataState.value = response
            },
            {
                val response = DataUiState(false, Any(), it.errorMsg)
                sendCodeDataState.value = response
            },
            true
        )
    }
}
