/*
 * Shows a vertical list backed by MessageAdapter. initData only sets the no-data layout as the
 * empty view. No items are added here, so that layout is what appears.
 */
package com.sz.game.ui.activity

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.sz.common.base.activity.BaseActivity
import com.sz.common.base.viewmodel.BaseViewModel
import com.sz.common.ext.init
import com.sz.game.R
import com.sz.game.adapter.MessageAdapter
import com.sz.game.databinding.ActivityMessageBinding

class MessageActivity : BaseActivity<BaseViewModel, ActivityMessageBinding>() {

    private val mAdapter: MessageAdapter by lazy { MessageAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rv.init(LinearLayoutManager(this), mAdapter)
        initData()
    }

    private fun initData() {
        mAdapter.setEmptyView(R.layout.layout_no_data)
    }
}
