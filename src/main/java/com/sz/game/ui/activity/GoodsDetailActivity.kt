/*
 * Shows one product's details and lets the user pick a recharge option before buying. initView
 * wires the buy button and the option grid, then requests the detail for mGoodsId. createObserver
 * fills the views and the fields mAmount, mGameName, mGameType and mProductId from that response.
 * Pressing buy requests user info, and that result either opens order confirmation with those
 * fields or sends the user to verification.
 */
package com.sz.game.ui.activity

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.sz.common.base.activity.BaseActivity
import com.sz.common.bean.RechargeTypeBean
import com.sz.common.ext.init
import com.sz.common.utils.ImageUtil
import com.sz.common.utils.RouteUtil
import com.sz.game.adapter.GoodsDetailRechargeTypeAdapter
import com.sz.game.databinding.ActivityGoodsDetailBinding
import com.sz.game.viewmodel.GoodsDetailViewModel
import com.sz.game.viewmodel.MineViewModel

/**
 * 商品详情
 */
class GoodsDetailActivity : BaseActivity<GoodsDetailViewModel, ActivityGoodsDetailBinding>() {

    /**
     * Filled from the "goods_id" intent extra by the ARouter injector; it stays empty if that
     * never runs before initData.
     */
    @JvmField
    var mGoodsId = ""

    /**
     * Name of the selected recharge option. It is set to the first option on load, replaced by
     * taps, and passed on as the amount when confirming the order.
     */
    private var mAmount = ""
    private var mGameName = ""
    private var mGameType = ""
    private var mProductId = ""

    private val mAdapter by lazy { GoodsDetailRechargeTypeAdapter() }

    private val mMineViewModel by lazy { MineViewModel() }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.tvBuy.setOnClickListener {
            // Buying starts with a user info request; the navigation decision is made later, in
            // the userInfoDataState observer.
            mMineViewModel.getUserInfo()
        }

        mDatabind.rvType.init(
            GridLayoutManager(this@GoodsDetailActivity, 3),
            mAdapter,
            false
        )
        // Keeps a single selection: clears every item's flag, marks the tapped item, stores its
        // name and redraws the whole list. For example, tapping position 2 of three leaves only
        // item 2 selected.
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.data.forEach {
                it?.isSelected = false
            }
            mAdapter.data[position]?.isSelected = true
            mAmount = mAdapter.data[position]?.name ?: ""
            mAdapter.notifyDataSetChanged()
        }

        initData()
    }

    private fun initData() {
        mViewModel.getGoodsDetail(mGoodsId)
    }

    override fun createObserver() {
        super.createObserver()

        mViewModel.goodsDetailDataState.observeInActivity(this, {
            if (it.isSuccess) {
                it.data?.let {
                    ImageUtil.display(
                        this@GoodsDetailActivity,
                        it.productPic,
                        mDatabind.imgThumb
                    )
                    mDatabind.tvContent.text = it.productName ?: ""
                    mDatabind.tvAmount.text = it.chargeAmount ?: ""
                    val mData = mutableListOf<RechargeTypeBean>()
                    // The first option is preselected to match mAmount. If chargeType is null, the
                    // list is empty and mAmount keeps its previous value.
                    it.chargeType?.forEachIndexed { index, s ->
                        mData.add(RechargeTypeBean(s, index == 0))
                        if (index == 0) {
                            mAmount = s
                        }
                    }
                    mGameName = it.gameName ?: ""
                    mGameType = it.gameType ?: ""
                    mProductId = it.id ?: ""
                    mAdapter.setList(mData)
                }
            } else {
                showToast(it.errorMsg)
            }
        })

        // Only verified users may go on to confirm the order
        mMineViewModel.userInfoDataState.observeInActivity(this, {
            if (it.isSuccess) {
                // A successful response with null data does nothing, so the buy tap has no visible
                // effect.
                it.data?.let {
                    // Only the exact string "1" counts as verified; null or any other value goes
                    // to verification.
                    if (it.authentication == "1") {
                        RouteUtil.startConfirmOrder(this@GoodsDetailActivity,mAmount, mGameName, mGameType, mProductId)
                    } else {
                        RouteUtil.startVerified(this@GoodsDetailActivity)
                    }
                }
            } else {
                // A failed user info request is handled the same way as an unverified user.
                RouteUtil.startVerified(this@GoodsDetailActivity)
            }
        })
    }
}
