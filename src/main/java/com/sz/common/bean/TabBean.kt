package com.sz.common.bean

/**
 * A tab: a goods category from homePage/getGamesTypeData (its id is the type of its goods), or
 * an order tab.
 */
data class TabBean(var name: String? = null, var isSelected: Boolean = false, var id: String? = null)
