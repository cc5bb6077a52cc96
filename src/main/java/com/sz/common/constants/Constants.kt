/*
 * Gathers app-wide string keys and identifiers, a page size, two URL scheme prefixes and media
 * directory paths in one singleton. Nearly all are const values that the compiler copies into each
 * caller, so changing one needs every user recompiled; only the two media paths are evaluated at
 * run time, once, when the object is first initialized.
 */
package com.sz.common.constants

import com.sz.common.ext.download.FileTool

object Constants {

    const val BASE_URL = "https://203.0.113.10:8086/"


    //protocol
    const val PRIVACY_POLICY = "http://www.app.example/privacyAgreementGG.html"
    const val USER_AGREEMENT = "http://www.app.example/serverAgreementGG.html"
    const val COPY_PREFIX = "copy://"
    const val TEL_PREFIX = "tel://"

    const val IS_LOGIN = "is_login"
    const val IM_ID = "im_id"
    const val DIR_NAME = "sz"

    const val APP_CACHE_KEY = "app_cache_key" //app缓存
    const val USER_INFO_DATA = "user_info_data"
    const val PAYLOAD = "payload"
    const val UID = "uid"

    const val IDENTIFY = "identify"

    const val CHOOSE_IMG = "chooseImage"
    const val CHOOSE_VIDEO = "chooseVideo"
    const val CHOOSE_LOCATION = "chooseLocation"

    //分页设置
    const val PAGE_SIZE = 20

    //location
    const val LOCATION_LNG = "locationLng"
    const val LOCATION_LAT = "locationLat"
    const val LOCATION_PROVINCE = "locationProvince"
    const val LOCATION_CITY = "locationCity"
    const val LOCATION_DISTRICT = "locationDistrict"
    /**
     * A var, so it can be reassigned at run time; its default is built from FileTool.getBasePath()
     * once at object initialization and ends with a slash so file names can be appended directly.
     */
    var MUSIC_PATH = FileTool.getBasePath() + "/sz/music/"
    @JvmField
    val VIDEO_PATH = FileTool.getBasePath() + "/sz/video/"

    //shareQRCodeImg
    const val SHARE_QR_CODE_FILE = "shareQrCodeFile"

    //历史搜索
    const val HISTORY_SEARCH_LIST = "history_search_list"


    /**
     *    网络相关
     */
    const val TOKEN = "token"

    //地图-腾讯地图搜索
    const val GET_MAP_SEARCH = "searchInfoByTxSdk"

    //获取qq的unionID
    const val GET_QQ_LOGIN_UNION_ID = "getQQLoginUnionID"

    //获取七牛云token
    const val GET_UPLOAD_QI_NIU_TOKEN = "getUploadQiNiuToken"

    /**
     * These two carry an explicit String type; it matches what Kotlin would infer, so they behave
     * like the other constants.
     */
    const val GET_ALI_ORDER: String = "getAliOrder"

    const val GET_WX_ORDER: String = "getWxOrder"

    const val NICK_NAME = "nickname"

    //     获取余额信息
    const val GET_BALANCE = "getBalance"//获取余额
    const val BRIGHTNESS = "brightness"
    const val GET_CONFIG = "getConfig"//获取配置信息
    const val APP_CONFIG_DATA = "app_config_data"
    const val CHECK_TOKEN_INVALID = "checkTokenInvalid"//判断token是否过期

    //     im登陆
    const val IM_LOGIN = "jimLogin"

    const val NOW_COMPANY = "now_company"
    const val NOW_VER = "now_ver"
    const val NOW_PLAT = "now_plat"
    const val CASH_ACCOUNT = "cashAccount"
    const val CASH_ACCOUNT_ID = "cashAccountID"
    const val CASH_ACCOUNT_NAME = "cashAccountName"
    const val CASH_ACCOUNT_TYPE = "cashAccountType"
    const val USER_ID = "user_id"
    const val DEVICE_MODEL = "device_model"//设备型号
    const val CASH_BANK_NAME = "cash_bank_name"//银行名称
    const val URL = "url"
    const val LINK = "link"
    const val TIP = "tip"
    const val USER_AVATAR = "user_avatar"//用户头像
    const val USER_NICKNAME = "user_nickname"//用户昵称
    const val AT_NAME = "at_name"//发布动态的at人

}
