/*
 * One hot game from homePage/getData's list: its id, name and picture URL, each of which may be
 * missing.
 */
package com.sz.common.bean

data class HomeHotGameBean(val id: String? = null, val name: String? = null, val picUrl: String? = null)
