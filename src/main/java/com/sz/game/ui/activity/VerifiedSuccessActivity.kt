/*
 * Shows the stored verification details. initView requests them through getUserAuthInfo, and the
 * observer fills the name, ID card and phone text views when the result arrives.
 */
package com.sz.game.ui.activity

import android.os.Bundle

import com.sz.common.base.activity.BaseActivity
import com.sz.game.R
import com.sz.game.databinding.ActivityVerifiedSuccessBinding
import com.sz.game.viewmodel.VerifiedViewModel

class VerifiedSuccessActivity : BaseActivity<VerifiedViewModel, ActivityVerifiedSuccessBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        setStatusBar(true)
        mDatabind.titleBar.setBackground(R.color.transparent)
        initData()
    }

    private fun initData() {
        mViewModel.getUserAuthInfo()
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.authInfoDataState.observeInActivity(this) {
            if (it.isSuccess) {
                // A success with null data leaves the views unchanged. Within data, each null
                // field is shown as empty text.
                it.data?.let { data ->
                    mDatabind.tvName.text = data.name ?: ""
                    mDatabind.tvCard.text = data.idCard ?: ""
                    mDatabind.tvPhone.text = data.mobile ?: ""
                }
            } else {
                showToast(it.errorMsg)
            }
        }
    }
}
