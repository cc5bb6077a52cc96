package com.sz.common.bean

/**
 * user/getUserInfo's data; authentication is "1" once the user is verified.
 */
data class UserInfoBean(
    val nickName: String? = null,
    val headerImg: String? = null,
    val authentication: String? = null
)
