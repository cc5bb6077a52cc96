/*
 * Drives the goods-detail screen, opened by route with a goods_id extra, and checks its title, its
 * charge-type list, the row selection and where the buy button leads. detail() opens the screen
 * and waits for the type list to fill. types() reads that list's backing data, so selection flags
 * are compared without inspecting views. The two buy tests differ only in whether verify ran after
 * signIn, which decides between VerifiedActivity and ConfirmOrderActivity.
 */
package com.sz.game

import com.sz.common.bean.RechargeTypeBean
import com.sz.game.ui.activity.ConfirmOrderActivity
import com.sz.game.ui.activity.GoodsDetailActivity
import com.sz.game.ui.activity.VerifiedActivity
import com.sz.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GoodsDetailTest : RobolectricBase() {

    /**
     * Opens the detail screen for goods 101 unless another id is given, and returns it only once
     * the type list has rows.
     */
    private fun detail(id: String = "101"): GoodsDetailActivity {
        val detail = open<GoodsDetailActivity>("/home/activity_goods_detail", "goods_id" to id)
        // takeIf turns an empty list into null, so the wait holds out for the first non-zero row
        // count.
        Host.waitFor { detail.mDatabind.rvType.adapter!!.itemCount.takeIf { it > 0 } }
        return detail
    }

    /**
     * The adapter is read through a loose type, so the cast to a list of RechargeTypeBean is
     * unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private fun types(detail: GoodsDetailActivity) =
        (detail.mDatabind.rvType.adapter as com.chad.library.adapter.base.BaseQuickAdapter<RechargeTypeBean?, *>).data

    @Test
    fun showsTheChargeTypesWithTheFirstPreselected() {
        val detail = detail()
        assertEquals("星海战记 钻石直充", detail.mDatabind.tvContent.text.toString())
        assertEquals(listOf("6", "30", "68", "128"), types(detail).map { it!!.name })
        assertEquals(listOf(true, false, false, false), types(detail).map { it!!.isSelected })
        // Tapping position 2 moves the selection off the first row, and exactly one row stays
        // selected.
        clickRow(detail.mDatabind.rvType, 2)
        assertEquals(listOf(false, false, true, false), types(detail).map { it!!.isSelected })
    }

    @Test
    fun buyLeadsAnUnverifiedUserToVerification() {
        // This number is never passed to verify, so the user is signed in but unverified.
        signIn("13800000011")
        click(detail().mDatabind.tvBuy)
        assertTrue(Host.nextActivity() is VerifiedActivity)
    }

    @Test
    fun buyLeadsAVerifiedUserToConfirmWithTheChosenAmount() {
        signIn()
        verify()
        val detail = detail()
        clickRow(detail.mDatabind.rvType, 1)
        click(detail.mDatabind.tvBuy)
        val confirm = Host.nextActivity() as ConfirmOrderActivity
        // Position 1 is the "30" type, which becomes the order amount; the product id is the
        // default goods_id "101".
        assertEquals(listOf("30", "星海战记", "1", "101"), listOf(confirm.amount, confirm.gameName, confirm.gameType, confirm.productId))
    }

    @Test
    fun anUnknownGoodsShowsTheServersMessage() {
        // Goods 999 is unknown to the server, so the screen shows the server's message as a toast.
        open<GoodsDetailActivity>("/home/activity_goods_detail", "goods_id" to "999")
        assertTrue(awaitToast("商品不存在"))
    }
}
