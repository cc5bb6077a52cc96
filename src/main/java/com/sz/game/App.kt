package com.sz.game

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV

/**
 * The app: sets up, before the launcher shows, the storage behind CacheUtil, utilcode and the
 * router.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
        Utils.init(this)
        ARouter.init(this)
    }
}
