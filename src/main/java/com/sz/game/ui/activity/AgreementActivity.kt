/*
 * Shows the agreement screen, where each of two labels opens a web page through
 * RouteUtil.startWeb.
 */
package com.sz.game.ui.activity

import android.os.Bundle

import com.sz.common.base.activity.BaseActivity
import com.sz.common.base.viewmodel.BaseViewModel
import com.sz.common.utils.RouteUtil
import com.sz.game.databinding.ActivityAgreementBinding

/**
 * <pre>
 * desc   : 协议
 * </pre>
 */
class AgreementActivity : BaseActivity<BaseViewModel, ActivityAgreementBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.tvAgreement.setOnClickListener {
            // Each label opens its own fixed address, which is hard-coded here rather than read
            // from the intent.
            RouteUtil.startWeb("http://www.agreements.example/serverAgreementGG.html")
        }
        mDatabind.tvPrivacy.setOnClickListener {
            RouteUtil.startWeb("http://www.agreements.example/privacyAgreementGG.html")
        }
    }


}
