/*
 * Collects name, ID card number, phone and code for identity verification and passes them to
 * VerifiedViewModel.userAuth. The send-code button checks the phone on its own before calling
 * sendCode. createObserver handles both results. A successful verification opens the success
 * screen and finishes. A successful send calls start() on the send-code view. A failure shows the
 * error as a toast.
 */
package com.sz.game.ui.activity

import android.os.Bundle

import com.sz.common.base.activity.BaseActivity
import com.sz.common.utils.RouteUtil
import com.sz.game.R
import com.sz.game.databinding.ActivityVerifiedBinding
import com.sz.game.viewmodel.VerifiedViewModel

class VerifiedActivity : BaseActivity<VerifiedViewModel, ActivityVerifiedBinding>() {


    override fun initView(savedInstanceState: Bundle?) {
        setStatusBar(true)
        mDatabind.titleBar.setBackground(R.color.transparent)
        // Fields are checked in the order name, card, phone, code, each after trimming. The first
        // blank one shows its toast and stops the handler, so only one message appears per tap.
        mDatabind.tvSubmit.setOnClickListener {
            if (mDatabind.etName.text.toString().trim().isEmpty()) {
                showToast("请输入真实姓名")
                return@setOnClickListener
            }
            if (mDatabind.etCard.text.toString().trim().isEmpty()) {
                showToast("请输入身份证号码")
                return@setOnClickListener
            }
            if (mDatabind.etPhone.text.toString().trim().isEmpty()) {
                showToast("请输入手机号码")
                return@setOnClickListener
            }
            if (mDatabind.etCode.text.toString().trim().isEmpty()) {
                showToast("请输入验证码")
                return@setOnClickListener
            }
            // The arguments go in the order code, card, phone, name. This differs from the check
            // order and must match the parameter order of userAuth.
            mViewModel.userAuth(
                mDatabind.etCode.text.toString().trim(),
                mDatabind.etCard.text.toString().trim(),
                mDatabind.etPhone.text.toString().trim(),
                mDatabind.etName.text.toString().trim()
            )
        }
        mDatabind.tvSendCode.setOnClickListener {
            if (mDatabind.etPhone.text.toString().trim().isEmpty()) {
                showToast("请输入手机号")
                return@setOnClickListener
            }

            // Only the trimmed length is tested: "1234567890" (10 chars) is rejected, while any 11
            // characters pass.
            if (mDatabind.etPhone.text.toString().trim().length != 11) {
                showToast("请输入正确的手机号")
                return@setOnClickListener
            } else {
                mViewModel.sendCode(mDatabind.etPhone.text.toString().trim())
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.authDataState.observeInActivity(this) {
            if (it.isSuccess) {
                showToast("认证成功")
                RouteUtil.startVerifiedSuccess(this)
                finish()
            } else {
                showToast(it.errorMsg)
            }
        }

        mViewModel.sendCodeDataState.observeInActivity(this) {
            if (it.isSuccess) {
                showToast("发送成功")
                // start() runs only after a successful send, so a failed request leaves the button
                // unchanged.
                mDatabind.tvSendCode.start()
            } else {
                showToast(it.errorMsg)
            }
        }
    }
}
