package com.sz.game.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.sz.common.base.activity.BaseActivity
import com.sz.common.base.viewmodel.BaseViewModel
import com.sz.common.utils.CacheUtil
import com.sz.common.utils.RouteUtil
import com.sz.game.databinding.ActivityLauncherBinding

/**
 * 启动页
 */
class LauncherActivity : BaseActivity<BaseViewModel, ActivityLauncherBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        //设置全屏
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // Cutout mode exists only from API 28; short edges lets the fullscreen splash draw into
        // the notch area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }
        // After 2000 ms, unless the splash was left first, logged-in users go to main and others go
        // to login. Finishing removes the splash from the back stack.
        mDatabind.layoutSplash.postDelayed({
            if (isFinishing || isDestroyed) return@postDelayed
            if (CacheUtil.isLogin()) {
                RouteUtil.startMain()
            }else{
                RouteUtil.startLogin()
            }
            finish()
            // The fade must be set right after finish to replace the default exit animation.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }, 2000)
    }
}
