/*
 * Binds a hot game entry to its row: ImageUtil loads picUrl into img_thumb, and tv_name shows the
 * name, or an empty string when it is null; a null item binds nothing.
 */
package com.sz.game.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sz.common.bean.HomeHotGameBean
import com.sz.common.utils.ImageUtil
import com.sz.game.R

class HomeHotGameAdapter :
    BaseQuickAdapter<HomeHotGameBean?, BaseViewHolder>(R.layout.item_home_hot_game) {
    override fun convert(holder: BaseViewHolder, item: HomeHotGameBean?) {
        item?.let {
            ImageUtil.display(context, holder.getView<ImageView>(R.id.img_thumb), it.picUrl)
            holder.setText(R.id.tv_name, it.name ?: "")
        }
    }
}
