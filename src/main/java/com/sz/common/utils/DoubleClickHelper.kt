package com.sz.common.utils

import android.os.SystemClock

/**
 * 防止重复点击
 */
object DoubleClickHelper {
    // 点击时间数组
    private val TIME_ARRAY = LongArray(2)

    /**
     * 判断是否为双击，计算两次点击中间时差
     * @return 两次点击间隔不超过 time 毫秒返回true, 否则返回false
     */
    @JvmOverloads
    fun isOnDoubleClick(time: Int = 1500): Boolean {
        // 将时间数组向前移动一位
        System.arraycopy(TIME_ARRAY, 1, TIME_ARRAY, 0, TIME_ARRAY.size - 1)
        // 获取自系统开机以来的毫秒时间
        TIME_ARRAY[TIME_ARRAY.size - 1] = SystemClock.uptimeMillis()
        // 判断两次点击的间隔，如果小于就认为是双击
        return TIME_ARRAY[0] >= SystemClock.uptimeMillis() - time
    }
}
