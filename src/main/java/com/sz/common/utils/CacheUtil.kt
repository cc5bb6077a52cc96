package com.sz.common.utils

import com.tencent.mmkv.MMKV

/**
 * 缓存工具
 */
object CacheUtil {
    /**
     * 是否在前台
     */
    var isFrontGround: Boolean = false

    /**
     * Getter never returns null: a missing or empty value reads as "". The setter keeps is_login
     * in step, so clearing the token also marks the user logged out.
     */
    var token: String?
        get() {
            val v = MMKV.mmkvWithID("app_cache_key").decodeString("token")
            return if (v.isNullOrEmpty()) "" else v
        }
        set(token) {
            val kv = MMKV.mmkvWithID("app_cache_key")
            if (token.isNullOrEmpty()) {
                kv.encode("token", "")
                setIsLogin(false)
            } else {
                kv.encode("token", token)
                setIsLogin(true)
            }
        }

    /**
     * 是否登录
     */
    fun isLogin(): Boolean =
        MMKV.mmkvWithID("app_cache_key").decodeBool("is_login", false)

    /**
     * Writes only the flag. Calling it directly can leave it out of step with the stored token.
     */
    fun setIsLogin(isLogin: Boolean) {
        MMKV.mmkvWithID("app_cache_key").encode("is_login", isLogin)
    }

    /**
     * No setter here; reads "" when user_id was never written.
     */
    val userId: String
        get() {
            val v = MMKV.mmkvWithID("app_cache_key").decodeString("user_id")
            return if (v.isNullOrEmpty()) "" else v
        }


    var userNickname: String?
        get() {
            val nickname =
                MMKV.mmkvWithID("app_cache_key").decodeString("user_nickname")
            return if (nickname.isNullOrEmpty()) "" else nickname
        }
        set(userAvatar) {
            val kv = MMKV.mmkvWithID("app_cache_key")
            if (userAvatar.isNullOrEmpty()) {
                kv.encode("user_nickname", "")
            } else {
                kv.encode("user_nickname", userAvatar)
            }
        }

    /**
     * 清除全部缓存数据
     */
    fun clearData() {
        // Wipes every key in the app_cache_key store, so isLogin() falls back to false afterwards.
        MMKV.mmkvWithID("app_cache_key").clearAll()
    }

    /**
     * 清除登录信息
     */
    fun clearLoginInfo() {
        // Drops only the token and login flag; user_id and user_nickname stay stored.
        MMKV.mmkvWithID("app_cache_key").remove("token")
        setIsLogin(false)
    }


}
