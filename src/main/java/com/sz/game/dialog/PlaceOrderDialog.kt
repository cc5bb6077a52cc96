/*
 * Shows a payment result as a dialog. The constructor flag picks the success or failure icon,
 * message and button label. The button dismisses the dialog and then calls the listener, while the
 * close icon only dismisses it.
 */
package com.sz.game.dialog

import android.os.Bundle

import com.sz.common.base.dialog.BaseDialogFragment
import com.sz.common.base.viewmodel.BaseViewModel
import com.sz.game.R
import com.sz.game.databinding.DialogPlaceOrderBinding

class PlaceOrderDialog (private val isSuccess: Boolean = false): BaseDialogFragment<BaseViewModel, DialogPlaceOrderBinding>() {

    override fun initView(savedInstanceState: Bundle?) {

        if(isSuccess){
            mDatabind.imgStatus.setImageResource(R.mipmap.icon_order_success)
            mDatabind.tvDesc.text = "支付成功"
            mDatabind.tvBtn.text = "查看订单"
        }else{
            mDatabind.imgStatus.setImageResource(R.mipmap.icon_order_failed)
            mDatabind.tvDesc.text = "支付失败"
            mDatabind.tvBtn.text = "重新下单"
        }

        mDatabind.tvBtn.setOnClickListener {
            // The dialog is dismissed before the callback runs. With no listener set, the button
            // only closes the dialog.
            dismiss()
            listener?.onBtnClick()
        }
        mDatabind.imgClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The back key closes the dialog, but a touch outside it does not.
     */
    override fun canCancel(): Boolean {
        return true
    }

    override fun canCancelOnOutside(): Boolean {
        return false
    }

    /**
     * This must be set through setOnBtnListener before the button is tapped, or the tap only
     * dismisses.
     */
    private var listener: OnBtnListener? = null
    interface OnBtnListener{
        fun onBtnClick()
    }
    fun setOnBtnListener(listener: OnBtnListener?) {
        this.listener = listener
    }
}
