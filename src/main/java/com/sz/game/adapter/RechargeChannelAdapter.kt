/*
 * Binds a payment channel row: img_channel shows the item's imgRes drawable, tv_name shows its
 * name, and img_select switches between the selected and default agree icons according to
 * isSelect; a null item binds nothing.
 */
package com.sz.game.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sz.common.bean.PayChannelBean
import com.sz.game.R

class RechargeChannelAdapter :
    BaseQuickAdapter<PayChannelBean?, BaseViewHolder>(R.layout.item_recharge_channel) {
    override fun convert(holder: BaseViewHolder, item: PayChannelBean?) {
        item?.let {
            holder.setImageResource(R.id.img_channel, it.imgRes)
            holder.setImageResource(
                R.id.img_select,
                if (it.isSelect) R.mipmap.ic_cb_agree_select else R.mipmap.ic_cb_agree_def
            )
            holder.setText(R.id.tv_name, it.name)
        }
    }
}
