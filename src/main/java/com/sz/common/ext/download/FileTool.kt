package com.sz.common.ext.download

import android.os.Environment

/**
 * Where the app keeps its downloaded media.
 */
object FileTool {

    /**
     * The root that Constants builds its media folders on.
     */
    @JvmStatic
    fun getBasePath(): String = Environment.getExternalStorageDirectory().absolutePath
}
