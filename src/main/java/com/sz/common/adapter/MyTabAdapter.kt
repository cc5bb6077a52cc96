package com.sz.common.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sz.common.R
import com.sz.common.bean.TabBean

/**
 * A strip of tabs: each shows its name, highlighted while selected.
 */
class MyTabAdapter : BaseQuickAdapter<TabBean?, BaseViewHolder>(R.layout.item_tab) {
    override fun convert(holder: BaseViewHolder, item: TabBean?) {
        item?.let {
            holder.setText(R.id.tv_tab, it.name ?: "")
            holder.itemView.isSelected = it.isSelected
        }
    }
}
