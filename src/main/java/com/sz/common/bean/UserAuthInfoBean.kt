package com.sz.common.bean

/**
 * user/getGAuthentication's data: what the user's verification kept.
 */
data class UserAuthInfoBean(val name: String? = null, val idCard: String? = null, val mobile: String? = null)
