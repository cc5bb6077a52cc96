package com.sz.common.bean

/**
 * product/getDetail's data; chargeType lists the amounts that can be bought.
 */
data class GoodsDetailBean(
    val id: String? = null,
    val productName: String? = null,
    val productPic: String? = null,
    val chargeAmount: String? = null,
    val chargeType: List<String>? = null,
    val gameName: String? = null,
    val gameType: String? = null
)
