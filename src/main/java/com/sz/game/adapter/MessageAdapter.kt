/*
 * Adapts OrderBean items to the item_message layout, but convert writes nothing, so each row shows
 * the layout as inflated.
 */
package com.sz.game.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sz.common.bean.OrderBean
import com.sz.game.R

class MessageAdapter : BaseQuickAdapter<OrderBean?, BaseViewHolder>(R.layout.item_message) {
    override fun convert(holder: BaseViewHolder, item: OrderBean?) {
    }
}
