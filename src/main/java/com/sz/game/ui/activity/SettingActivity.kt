/*
 * Offers two account actions, each sent to SettingViewModel and answered through its own observed
 * state. On success, both clear login info, open the login screen and finish. The logout path also
 * clears cached data. On failure, either shows the error message as a toast.
 */
package com.sz.game.ui.activity

import android.os.Bundle

import com.sz.common.base.activity.BaseActivity
import com.sz.common.utils.CacheUtil
import com.sz.common.utils.RouteUtil
import com.sz.game.databinding.ActivitySettingBinding
import com.sz.game.viewmodel.SettingViewModel

class SettingActivity : BaseActivity<SettingViewModel, ActivitySettingBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.tvLogout.setOnClickListener {
            mViewModel.logout()
        }
        mDatabind.tvSignOut.setOnClickListener {
            mViewModel.signOut()
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.logoutDataState.observeInActivity(this) {
            if (it.isSuccess) {
                showToast("注销成功")
                RouteUtil.startLogin()
                // This extra clearData call is the only difference from the signOut success path.
                CacheUtil.clearLoginInfo()
                CacheUtil.clearData()
                finish()
            } else {
                showToast(it.errorMsg)
            }

        }

        mViewModel.signOutDataState.observeInActivity(this) {
            if (it.isSuccess) {
                showToast("退出登录成功")
                CacheUtil.clearLoginInfo()
                RouteUtil.startLogin()
                finish()
            } else {
                showToast(it.errorMsg)
            }

        }
    }


}
