/*
 * Logs a user in with a phone number and an SMS code. Clicks on the send-code, login and agreement
 * views go to onClick, which checks input before calling the view model. createObserver reacts to
 * the send-code and login results. After a login that returns a non-empty token, the token is
 * cached, the user goes to the injected path or else to the main screen, and this screen finishes.
 */
package com.sz.game.ui.activity

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.sz.common.base.activity.BaseActivity
import com.sz.common.utils.CacheUtil
import com.sz.common.utils.RouteUtil
import com.sz.game.R
import com.sz.game.databinding.ActivityLoginBinding
import com.sz.game.viewmodel.LoginViewModel

/**
 * 登陆页
 */
class LoginActivity : BaseActivity<LoginViewModel, ActivityLoginBinding>(), View.OnClickListener {
    /**
     * Route to open after login, filled from the "path" intent extra; when empty, login goes to
     * the main screen instead.
     */
    @JvmField
    var path = ""

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.tvLogin.setOnClickListener(this)
        mDatabind.tvRegistrationAgreement.setOnClickListener(this)
        mDatabind.tvPrivacyAgreement.setOnClickListener(this)
        mDatabind.tvSendCode.setOnClickListener(this)

        // Gives the login view one pattern per field: a phone number of 1 followed by ten digits,
        // and a code of four digits.
        mDatabind.tvLogin
            .checkRegex(mDatabind.etPhone, "^1\\d{10}")
            .checkRegex(
                mDatabind.etCode, "[0-9]{4}"
            )
    }

    override fun createObserver() {
        //验证码发送状态
        mViewModel.sendCodeDataState.observeInActivity(this, {
            if (it.isSuccess) {
                showToast("发送成功")
                // tvSendCode.start() runs only after the server reports a successful send, not
                // when the view is clicked.
                mDatabind.tvSendCode.start()
            } else {
                showToast(it.errorMsg)
            }
        })
        mViewModel.loginDataState.observeInActivity(this, {
            if (it.isSuccess) {
                it.data?.let {
                    // A successful response without a token does nothing: there is no toast, no
                    // navigation, and the screen stays open.
                    if (it.token.isNullOrEmpty().not()) {
                        CacheUtil.token = it.token
                        showToast("登陆成功")
                        if (path.isEmpty()) {
                            RouteUtil.startMain()
                        } else {
                            ARouter.getInstance().build(path).navigation()
                        }
                        // Finishing removes login from the back stack, so pressing back does not
                        // return here.
                        finish()
                    }
                }
            } else {
                showToast(it.errorMsg)
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_registration_agreement -> {
                //注册协议
                RouteUtil.startWeb("http://www.sample-studio.example/serverAgreementGG.html")
            }
            R.id.tv_privacy_agreement -> {
                //隐私协议
                RouteUtil.startWeb("http://www.sample-studio.example/privacyAgreementGG.html")
            }
            R.id.tv_send_code -> {
                if (mDatabind.etPhone.text.toString().trim().isEmpty()) {
                    showToast("请输入手机号")
                    return
                }
                // Only the trimmed length is checked here; the rule that the number starts with 1
                // exists only in the pattern set in initView.
                if (mDatabind.etPhone.text.toString().trim().length != 11) {
                    showToast("请输入正确的手机号")
                    return
                }
                mViewModel.sendCode(mDatabind.etPhone.text.toString().trim())
            }
            R.id.tv_login -> {
                if (mDatabind.etPhone.text.toString().trim().isEmpty()) {
                    showToast("请输入手机号")
                    return
                }
                if (mDatabind.etCode.text.toString().trim().isEmpty()) {
                    showToast("请输入验证码")
                    return
                }
                // The agreement checkbox is checked last, after both fields are known to be
                // non-empty.
                if (mDatabind.cbPrivacy.isChecked.not()) {
                    showToast("请先勾选同意后再登录")
                    return
                }
                mViewModel.login(
                    mDatabind.etPhone.text.toString().trim(),
                    mDatabind.etCode.text.toString().trim()
                )
            }
        }

    }
}
