package com.sz.common.bean

/**
 * One amount on the goods detail screen.
 */
data class RechargeTypeBean(var name: String? = null, var isSelected: Boolean = false)
