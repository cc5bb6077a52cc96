/*
 * Runs two account requests, the repository's signOut and logout calls, through the shared request
 * helper. Each request's success or error callback writes a DataUiState into that action's own
 * UnPeekLiveData for the view to observe.
 */
package com.sz.game.viewmodel

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.sz.common.base.viewmodel.BaseViewModel
import com.sz.common.ext.request
import com.sz.common.network.repository.appRequestCoroutine
import com.sz.common.state.DataUiState

class SettingViewModel : BaseViewModel() {
    //退出登录 state
    var signOutDataState = UnPeekLiveData<DataUiState<Any>>()

    //注销账户 state
    var logoutDataState = UnPeekLiveData<DataUiState<Any>>()

    //退出登录
    fun signOut() {
        // Success stores true with the response, and failure stores false, an empty Any() and the
        // error's errorMsg, so observers branch on the flag.
        request(
            {
                appRequestCoroutine.signOut()
            },
            {
                signOutDataState.value = DataUiState(true, it)
            },
            {
                signOutDataState.value = DataUiState(false, Any(), it.errorMsg)
            },
            true
        )
    }

    //注销账户
    fun logout() {
        request(
            {
                appRequestCoroutine.logout()
            },
            {
                logoutDataState.value = DataUiState(true, it)
            },
            {
                logoutDataState.value = DataUiState(false, Any(), it.errorMsg)
            },
            true
        )
    }
}
