/*
 * Fetches one goods detail by id through the shared request helper and posts either the result or
 * a failure state to goodsDetailDataState.
 */
package com.sz.game.viewmodel

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.sz.common.base.viewmodel.BaseViewModel
import com.sz.common.bean.GoodsDetailBean
import com.sz.common.ext.request
import com.sz.common.network.repository.appRequestCoroutine
import com.sz.common.state.DataUiState

class GoodsDetailViewModel : BaseViewModel() {
    var goodsDetailDataState: UnPeekLiveData<DataUiState<GoodsDetailBean>> = UnPeekLiveData()

    fun getGoodsDetail(id: String) {
        request({
            appRequestCoroutine.getGoodsDetail(id)
        }, {
            goodsDetailDataState.value = DataUiState(true, it)
        }, {
            // Failure posts a freshly built GoodsDetailBean instead of null, so the failure state
            // carries a non-null bean alongside errorMsg.
            goodsDetailDataState.value = DataUiState(false, GoodsDetailBean(), it.errorMsg)
        }, true)
    }
}
