package com.sz.common.bean

/**
 * homePage/getHotProductData's data: the goods of one category.
 */
data class HomeHotGoodsBean(val list: MutableList<ListBean>? = null) {
    data class ListBean(
        val id: String? = null,
        val productName: String? = null,
        val productPic: String? = null,
        val chargeAmount: String? = null
    )
}
