/*
 * Hosts the about-us screen; initView sets nothing up, so the screen shows only what its layout
 * holds.
 */
package com.sz.game.ui.activity

import android.os.Bundle

import com.sz.common.base.activity.BaseActivity
import com.sz.common.base.viewmodel.BaseViewModel
import com.sz.game.databinding.ActivityAboutBinding

/**
 * <pre>
 * desc   : 关于我们
 * </pre>
 */
class AboutActivity : BaseActivity<BaseViewModel, ActivityAboutBinding>() {
    override fun initView(savedInstanceState: Bundle?) {

    }

}
