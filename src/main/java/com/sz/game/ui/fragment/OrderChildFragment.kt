/*
 * Shows one list of orders for the type string it receives as an argument, in a RecyclerView with
 * expandable rows. initView reads the type and wires the list, initData loads it once, and
 * pull-to-refresh reloads it. The observer replaces the adapter contents with each successful
 * result.
 */
package com.sz.game.ui.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.sz.common.base.fragment.BaseFragment
import com.sz.common.bean.OrderBean
import com.sz.common.ext.init
import com.sz.common.state.DataUiState
import com.sz.game.R
import com.sz.game.adapter.OrderAdapter
import com.sz.game.databinding.FragmentOrderChildBinding
import com.sz.game.viewmodel.OrderViewModel

class OrderChildFragment : BaseFragment<OrderViewModel, FragmentOrderChildBinding>() {
    companion object {
        /**
         * The type is stored in arguments, so it survives fragment recreation; initView reads it
         * back under the same "type" key.
         */
        fun newInstance(type: String): OrderChildFragment {
            val args = Bundle()
            args.putString("type", type)
            val fragment = OrderChildFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Defaults to an empty string when no "type" argument exists, and that empty string is then
     * sent to getOrderList.
     */
    private var mType: String = ""
    private val mAdapter: OrderAdapter by lazy {
        OrderAdapter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            if (it.containsKey("type")) {
                mType = it.getString("type", "")
            }
        }

        mDatabind.rvOrder.init(LinearLayoutManager(mActivity), mAdapter)
        mAdapter.setOnItemClickListener { adapter, view, position ->

        }
        // Both the label and the arrow flip the row's isExpand flag, and only that row is redrawn.
        mAdapter.addChildClickViewIds(R.id.tv_expand, R.id.img_arrow)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.img_arrow, R.id.tv_expand -> {
                    val info = mAdapter.data[position]
                    info?.let {
                        it.isExpand = !it.isExpand
                        mAdapter.notifyItemChanged(position)
                    }
                }
            }
        }
        // The spinner is stopped right away, before the request returns; the rows change later,
        // when the observer receives the result.
        mDatabind.refreshLayout.setOnRefreshListener {
            it.finishRefresh()
            mViewModel.getOrderList(mType)
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.getOrderList(mType)
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.orderListDataState.observeInFragment(this, Observer<DataUiState<List<OrderBean>>> {
            if (it.isSuccess) {
                // An empty or null result still clears the list and then shows the no-data layout.
                // A failure keeps the old rows and only shows the error message.
                mAdapter.setList(it.data)
                if (it.data.isNullOrEmpty()) {
                    mAdapter.setEmptyView(R.layout.layout_no_data)
                }
            } else {
                showToast(it.errorMsg)
            }
        })
    }
}
