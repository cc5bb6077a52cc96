/*
 * Binds a hot goods list entry to item_home_hot_goods, loading productPic into img_thumb through
 * ImageUtil and writing productName and chargeAmount into tv_content and tv_amount.
 */
package com.sz.game.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sz.common.bean.HomeHotGoodsBean
import com.sz.common.utils.ImageUtil
import com.sz.game.R

class HomeHotGoodsAdapter :
    BaseQuickAdapter<HomeHotGoodsBean.ListBean?, BaseViewHolder>(R.layout.item_home_hot_goods) {
    override fun convert(holder: BaseViewHolder, item: HomeHotGoodsBean.ListBean?) {
        // Null items are skipped, so the row keeps whatever an earlier binding set.
        item?.let {
            ImageUtil.display(context, it.productPic, holder.getView<ImageView>(R.id.img_thumb))
            holder.setText(R.id.tv_content, it.productName)
            holder.setText(R.id.tv_amount, it.chargeAmount)
        }
    }
}
