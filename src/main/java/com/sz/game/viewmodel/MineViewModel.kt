/*
 * Fetches the current user's info with no parameters and publishes the outcome on
 * userInfoDataState. A failure publishes a fresh UserInfoBean together with the error message.
 */
package com.sz.game.viewmodel

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.sz.common.base.viewmodel.BaseViewModel
import com.sz.common.bean.UserInfoBean
import com.sz.common.ext.request
import com.sz.common.network.repository.appRequestCoroutine
import com.sz.common.state.DataUiState

class MineViewModel : BaseViewModel() {

    var userInfoDataState = UnPeekLiveData<DataUiState<UserInfoBean>>()

    fun getUserInfo(){
        // Passes false for the final request argument, whereas LoginViewModel.sendCode passes
        // true.
        request(
            { appRequestCoroutine.getUserInfo() },
            {
                userInfoDataState.value = DataUiState(true, it)
            },
            {
                userInfoDataState.value = DataUiState(false, UserInfoBean(), it.errorMsg)
            },
            false
        )
    }
}
