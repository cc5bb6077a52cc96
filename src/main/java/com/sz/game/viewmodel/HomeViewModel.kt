/*
 * Loads three home-screen datasets through the shared request helper, each into its own
 * UnPeekLiveData: home data, game-type tabs and goods for one type. Each loader posts
 * DataUiState(true, result) on success. On failure it posts DataUiState(false, empty default,
 * errorMsg), so observers read the flag first. The loaders share no state and need no set call
 * order.
 */
package com.sz.game.viewmodel

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.sz.common.base.viewmodel.BaseViewModel
import com.sz.common.bean.HomeBean
import com.sz.common.bean.HomeHotGoodsBean
import com.sz.common.bean.TabBean
import com.sz.common.ext.request
import com.sz.common.network.repository.appRequestCoroutine
import com.sz.common.state.DataUiState

class HomeViewModel : BaseViewModel() {

    var homeDataState: UnPeekLiveData<DataUiState<HomeBean>> = UnPeekLiveData()
    var goodsTypeDataState: UnPeekLiveData<DataUiState<List<TabBean>>> = UnPeekLiveData()
    var goodsDataState: UnPeekLiveData<DataUiState<HomeHotGoodsBean>> = UnPeekLiveData()

    fun getHomeData(isShowLoading: Boolean = true) {
        request({
            appRequestCoroutine.getHomeData()
        }, {
            homeDataState.value = DataUiState(true, it)
        }, {
            homeDataState.value = DataUiState(false, HomeBean(), it.errorMsg)
        }, isShowLoading)
    }

    fun getHomeGameType() {
        request({
            appRequestCoroutine.getHomeGameType()
        }, {
            goodsTypeDataState.value = DataUiState(true, it)
        }, {
            // Failure posts an empty ArrayList, so observers get an empty tab list instead of
            // null.
            goodsTypeDataState.value = DataUiState(false, ArrayList<TabBean>(), it.errorMsg)
        }, false)
    }

    fun getHomeGameGoods(type: String = "", isShowLoading: Boolean = false) {
        request({
            // This calls the getHomeGameType overload that takes type, and its result is posted to
            // goodsDataState as a HomeHotGoodsBean.
            appRequestCoroutine.getHomeGameType(type)
        }, {
            goodsDataState.value = DataUiState(true, it)
        }, {
            goodsDataState.value = DataUiState(false, HomeHotGoodsBean(), it.errorMsg)
        }, isShowLoading)
    }
}
