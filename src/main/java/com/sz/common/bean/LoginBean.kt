package com.sz.common.bean

/**
 * login/toLogin's data: the token that the later calls send.
 */
data class LoginBean(val token: String? = null)
