/*
 * Shows one page of hot goods for a single type. newInstance stores the type id in the arguments
 * under "type", initView reads it into mType, initData requests that type's goods, and the
 * observer fills the list. Tapping an item whose id is not empty opens that item's goods detail.
 */
package com.sz.game.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.sz.common.base.fragment.BaseFragment
import com.sz.common.ext.init
import com.sz.common.utils.RouteUtil
import com.sz.game.adapter.HomeHotGoodsAdapter
import com.sz.game.databinding.FragmentHomeHotGoodsBinding
import com.sz.game.viewmodel.HomeViewModel

class HomeHotGoodsFragment : BaseFragment<HomeViewModel, FragmentHomeHotGoodsBinding>() {
    private val mAdapter by lazy { HomeHotGoodsAdapter() }
    private var mType = ""

    override fun initView(savedInstanceState: Bundle?) {
        // If the arguments or the key are missing, mType stays empty. getString with "" also
        // returns "" when the stored value is null, as after newInstance(null).
        if (arguments != null && arguments!!.containsKey("type")) {
            mType = requireArguments().getString("type", "")
        }
        mDatabind.rvOrder.init(LinearLayoutManager(mActivity), mAdapter)
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.data[position]
            if (item != null) {
                // A tap on an item with a null or empty id does nothing.
                if (item.id?.isNotEmpty() == true) RouteUtil.startGoodsDetail(item.id)
            }
        }
    }

    companion object {
        fun newInstance(type: String? = ""): HomeHotGoodsFragment {
            val fragment = HomeHotGoodsFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.getHomeGameGoods(mType)
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.goodsDataState.observeInFragment(this) { state ->
            if (state.isSuccess) {
                // A failed result is ignored, so the list keeps what it showed before.
                mAdapter.setList(state.data?.list)
            }
        }
    }
}
