/*
 * Binds each recharge option into item_goods_detail_recharge_type. It shows the option's name in
 * tv_money and copies the item's isSelected flag onto the row root and both text views, so their
 * selected-state styling follows the item.
 */
package com.sz.game.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sz.common.bean.RechargeTypeBean
import com.sz.game.R

class GoodsDetailRechargeTypeAdapter :
    BaseQuickAdapter<RechargeTypeBean?, BaseViewHolder>(R.layout.item_goods_detail_recharge_type) {
    override fun convert(holder: BaseViewHolder, item: RechargeTypeBean?) {
        val layoutRoot = holder.getView<LinearLayoutCompat>(R.id.layout_root)
        val tvUnit = holder.getView<AppCompatTextView>(R.id.tv_unit)
        val tvMoney = holder.getView<AppCompatTextView>(R.id.tv_money)
        // A null item leaves the recycled row as an earlier binding set it; a null name shows as
        // an empty string.
        item?.let {
            layoutRoot.isSelected = it.isSelected
            tvUnit.isSelected = it.isSelected
            tvMoney.isSelected = it.isSelected
            tvMoney.text = it.name ?: ""
        }
    }
}
