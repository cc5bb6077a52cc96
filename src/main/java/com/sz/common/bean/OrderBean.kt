package com.sz.common.bean

/**
 * One order of order/getList; status "0" unpaid, "1" awaiting shipment, "2" shipped,
 * "3" completed, "4" failed. isExpand is the list's own state.
 */
data class OrderBean(
    val orderId: String? = null,
    val gameName: String? = null,
    val gameType: String? = null,
    val productId: String? = null,
    val productName: String? = null,
    val productPic: String? = null,
    val amout: String? = null,
    val gameAccount: String? = null,
    val gamePwd: String? = null,
    val payTime: String? = null,
    val status: String? = null,
    var isExpand: Boolean = false
)
