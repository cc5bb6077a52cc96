/*
 * Keeps login state and user fields in the MMKV instance named by Constants.APP_CACHE_KEY, looking
 * that instance up again on each access. Every getter shown turns a missing or empty stored string
 * into "", so callers never get null. Writing token also sets a separate login flag, and isLogin
 * reads that flag rather than checking the token.
 */
package com.sz.common.utils

import com.sz.common.constants.Constants
import com.tencent.mmkv.MMKV

/**
 * 缓存工具
 */
object CacheUtil {
    /**
     * 是否在前台
     */
    var isFrontGround: Boolean = false

    var token: String?
        get() {
            val v = MMKV.mmkvWithID(Constants.APP_CACHE_KEY).decodeString(Constants.TOKEN)
            return if (v.isNullOrEmpty()) "" else v
        }
        set(token) {
            val kv = MMKV.mmkvWithID(Constants.APP_CACHE_KEY)
            // A null or empty token is stored as "" and marks the user logged out, so clearing the
            // token through this setter also ends the session.
            if (token.isNullOrEmpty()) {
                kv.encode(Constants.TOKEN, "")
                setIsLogin(false)
            } else {
                kv.encode(Constants.TOKEN, token)
                setIsLogin(true)
            }
        }

    /**
     * 是否登录
     */
    fun isLogin(): Boolean =
        MMKV.mmkvWithID(Constants.APP_CACHE_KEY).decodeBool(Constants.IS_LOGIN, false)

    fun setIsLogin(isLogin: Boolean) {
        MMKV.mmkvWithID(Constants.APP_CACHE_KEY).encode(Constants.IS_LOGIN, isLogin)
    }

    val userId: String
        get() {
            val v = MMKV.mmkvWithID(Constants.APP_CACHE_KEY).decodeString(Constants.USER_ID)
            return if (v.isNullOrEmpty()) "" else v
        }


    var userNickname: String?
        get() {
            val nickname =
                MMKV.mmkvWithID(Constants.APP_CACHE_KEY).decodeString(Constants.USER_NICKNAME)
            return if (nickname.isNullOrEmpty()) "" else nickname
        }
        set(nickname) {
            val kv = MMKV.mmkvWithID(Constants.APP_CACHE_KEY)
            if (nickname.isNullOrEmpty()) {
                kv.encode(Constants.USER_NICKNAME, "")
            } else {
                kv.encode(Constants.USER_NICKNAME, nickname)
            }
        }

    /**
     * 清除全部缓存数据
     */
    fun clearData() {
        // Wipes every key in this instance, the login flag included, so isLogin then returns its
        // default of false.
        MMKV.mmkvWithID(Constants.APP_CACHE_KEY).clearAll()
    }

    /**
     * 清除登录信息
     */
    fun clearLoginInfo() {
        // Removes the token key outright instead of storing "", and leaves userId and userNickname
        // untouched.
        MMKV.mmkvWithID(Constants.APP_CACHE_KEY).remove(Constants.TOKEN)
        setIsLogin(false)
    }


}
