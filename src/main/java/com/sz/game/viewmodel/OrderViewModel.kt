/*
 * Loads the order list filtered by a status string and publishes the outcome on
 * orderListDataState. Unlike the login calls, it passes the map to getOrderList directly, without
 * ConverterParamUtils.postRequest.
 */
package com.sz.game.viewmodel

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.sz.common.base.viewmodel.BaseViewModel
import com.sz.common.bean.OrderBean
import com.sz.common.ext.request
import com.sz.common.network.repository.appRequestCoroutine
import com.sz.common.state.DataUiState
import java.util.ArrayList
import java.util.LinkedHashMap

class OrderViewModel : BaseViewModel() {

    var orderListDataState = UnPeekLiveData<DataUiState<List<OrderBean>>>()

    fun getOrderList(status: String, isShowLoading: Boolean = true) {
        val map = LinkedHashMap<String, Any>()
        map["status"] = status
        request(
            { appRequestCoroutine.getOrderList(map) },
            {
                orderListDataState.value = DataUiState(true, it)
            },
            {
                // A failure publishes an empty list, so list observers get zero rows alongside the
                // error message.
                orderListDataState.value = DataUiState(false, ArrayList<OrderBean>(), it.errorMsg)
            },
            isShowLoading
        )
    }
}
