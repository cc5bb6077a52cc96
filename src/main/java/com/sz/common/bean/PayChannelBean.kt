package com.sz.common.bean

/**
 * One pay channel on the confirm order screen; imgRes is its icon.
 */
data class PayChannelBean(var name: String, var imgRes: Int, var isSelect: Boolean)
