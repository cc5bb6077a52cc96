/*
 * Collects account, password and phone for an order, lists three payment channels with one
 * selected at a time, and asks CreateViewModel to create the order. The order fields arrive as
 * ARouter-injected extras, so injection has to run before initView reads amount. The result comes
 * back through createDataState, which createObserver watches to show PlaceOrderDialog on success.
 */
package com.sz.game.ui.activity

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.blankj.utilcode.util.ActivityUtils
import com.sz.common.base.activity.BaseActivity
import com.sz.common.bean.PayChannelBean
import com.sz.common.event.EventCode
import com.sz.common.ext.init
import com.sz.common.utils.EventBusUtil
import com.sz.game.R
import com.sz.game.adapter.RechargeChannelAdapter
import com.sz.game.databinding.ActivityConfirmOrderBinding
import com.sz.game.dialog.PlaceOrderDialog
import com.sz.game.viewmodel.CreateViewModel

/**
 * <pre>
 * desc   : 提交订单
 * </pre>
 */
class ConfirmOrderActivity : BaseActivity<CreateViewModel, ActivityConfirmOrderBinding>() {

    /**
     * Lazy, so the adapter is built on first use when initView attaches it to the list.
     */
    private val mAdapter: RechargeChannelAdapter by lazy { RechargeChannelAdapter() }

    @Autowired
    @JvmField
    var amount: String = ""

    @Autowired
    @JvmField
    var gameName: String = ""

    @Autowired
    @JvmField
    var gameType: String = ""

    @Autowired
    @JvmField
    var productId: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        setStatusBar(true)
        mDatabind.titleBar.setBackground(R.color.transparent)

        mDatabind.rvChannel.init(
            LinearLayoutManager(this),
            mAdapter
        )

        mDatabind.tvBuy.setOnClickListener {
            // The checks run in the order account, password, phone. The first blank field shows
            // its toast and stops, so each tap shows at most one toast. Whitespace-only input
            // counts as blank because it is trimmed.
            if(mDatabind.etAccount.text.toString().trim().isEmpty()){
                showToast("请填写账号")
                return@setOnClickListener
            }
            if(mDatabind.etPwd.text.toString().trim().isEmpty()){
                showToast("请填写密码")
                return@setOnClickListener
            }
            if(mDatabind.etPhone.text.toString().trim().isEmpty()){
                showToast("请填写手机号")
                return@setOnClickListener
            }
            // The arguments go in the order amount, account, gameName, password, gameType,
            // productId.
            mViewModel.createOrder(amount, mDatabind.etAccount.text.toString().trim(), gameName, mDatabind.etPwd.text.toString().trim(), gameType, productId)
        }

        mDatabind.tvAmount.text = amount

        // Clears every channel's flag and then sets the tapped one, so exactly one stays selected.
        // Null entries are skipped. The whole list is redrawn because two rows can change.
        mAdapter.setOnItemClickListener { _, view, position ->
            for (item: PayChannelBean? in mAdapter.data) {
                item?.let { it.isSelect = false }
            }
            mAdapter.data[position]?.let { it.isSelect = true }
            mAdapter.notifyDataSetChanged()
        }

        initData()
    }

    private fun initData() {

        // Alipay starts selected, which matches the single-selection rule the click listener
        // keeps.
        val list: MutableList<PayChannelBean> = mutableListOf()
        list.add(
            PayChannelBean(
                "支付宝", R.mipmap.icon_ali, true
            )
        )
        list.add(
            PayChannelBean(
                "微信支付", R.mipmap.icon_wechat, false
            )
        )
        list.add(
            PayChannelBean(
                "银联支付", R.mipmap.icon_union_pay, false
            )
        )
        mAdapter.setList(list)


    }


    override fun createObserver() {
        super.createObserver()
        // On success the dialog's button switches main to the order tab's full list and closes the
        // screens above main; on failure errorMsg is shown as a toast.
        mViewModel.createDataState.observeInActivity(this) {
            if (it.isSuccess) {
                // A new dialog is built for each result, and its listener is set before show so
                // that the button tap can reach it.
                val dialog = PlaceOrderDialog(true)
                dialog.setOnBtnListener(object : PlaceOrderDialog.OnBtnListener {
                    override fun onBtnClick() {
                        EventBusUtil.postEvent(EventCode.MainCode.JUMP_ORDER, Bundle().apply { putInt("index", 0) })
                        // Passing false finishes every activity above MainActivity but keeps
                        // MainActivity itself open.
                        ActivityUtils.finishToActivity(MainActivity::class.java, false)
                    }

                })
                dialog.show(supportFragmentManager, "PlaceOrderDialog")
            } else {
                showToast(it.errorMsg)
            }
        }
    }


}
