/*
 * Binds an order to item_order. ImageUtil loads productPic into img_thumb, and text fields take
 * the game name, product name, amount, account, password, order id and pay time. A status badge is
 * styled from the status code. Null text fields show as empty strings, and a null item binds
 * nothing.
 */
package com.sz.game.adapter

import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sz.common.bean.OrderBean
import com.sz.common.utils.ImageUtil
import com.sz.game.R

class OrderAdapter : BaseQuickAdapter<OrderBean?, BaseViewHolder>(R.layout.item_order) {
    override fun convert(holder: BaseViewHolder, item: OrderBean?) {
        item?.let {
            // group_hint is visible only while isExpand is true; setGone with true removes it from
            // the layout.
            holder.setGone(R.id.group_hint, !it.isExpand)
            ImageUtil.display(context, it.productPic, holder.getView<ImageView>(R.id.img_thumb))
            holder.setText(R.id.tv_name, it.gameName ?: "")
            holder.setText(R.id.tv_content, it.productName ?: "")
            holder.setText(R.id.tv_amount, it.amout ?: "")
            holder.setText(R.id.tv_account, it.gameAccount ?: "")
            holder.setText(R.id.tv_pwd, it.gamePwd ?: "")
            holder.setText(R.id.tv_order_num, it.orderId ?: "")
            holder.setText(R.id.tv_time, it.payTime ?: "")
            // The status is compared as a string. Codes "0", "1", "2" and "4" share one background
            // and text color, and "3" uses another, so only a completed order looks different. Any
            // other value, null included, matches no branch and leaves tv_status as an earlier
            // binding or the layout set it.
            when (it.status) {
                "0" -> { //待付款
                    holder.setBackgroundResource(R.id.tv_status, R.drawable.shape_1aee8b17_3dp)
                    holder.setText(R.id.tv_status, "待付款")
                    holder.setTextColor(R.id.tv_status, Color.parseColor("#EE8B17"))
                }

                "1" -> { //待发货
                    holder.setBackgroundResource(R.id.tv_status, R.drawable.shape_1aee8b17_3dp)
                    holder.setText(R.id.tv_status, "待发货")
                    holder.setTextColor(R.id.tv_status, Color.parseColor("#EE8B17"))
                }

                "2" -> { //已发货
                    holder.setBackgroundResource(R.id.tv_status, R.drawable.shape_1aee8b17_3dp)
                    holder.setText(R.id.tv_status, "已发货")
                    holder.setTextColor(R.id.tv_status, Color.parseColor("#EE8B17"))
                }

                "3" -> { //已完成
                    holder.setBackgroundResource(R.id.tv_status, R.drawable.shape_1a27c00e_3dp)
                    holder.setText(R.id.tv_status, "已完成")
                    holder.setTextColor(R.id.tv_status, Color.parseColor("#27C00E"))
                }

                "4" -> { //交易失败
                    holder.setBackgroundResource(R.id.tv_status, R.drawable.shape_1aee8b17_3dp)
                    holder.setText(R.id.tv_status, "交易失败")
                    holder.setTextColor(R.id.tv_status, Color.parseColor("#EE8B17"))
                }

            }
        }
    }
}
