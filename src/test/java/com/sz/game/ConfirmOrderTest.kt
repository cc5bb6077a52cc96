/*
 * Drives the confirm order screen against the stub server through the test base's sign-in, open
 * and click helpers. One test checks that picking a pay channel moves the single selection. The
 * other walks the buy button's field checks in order, then checks the order the server stored. It
 * also checks that the success dialog leads back to the main screen's second page.
 */
package com.sz.game

import com.chad.library.adapter.base.BaseQuickAdapter
import com.sz.common.bean.PayChannelBean
import com.sz.game.dialog.PlaceOrderDialog
import com.sz.game.ui.activity.ConfirmOrderActivity
import com.sz.game.ui.activity.MainActivity
import com.sz.host.Host
import com.sz.host.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ConfirmOrderTest : RobolectricBase() {

    /**
     * Opens the screen by its route with amount 30, a game name, game type 1 and product id 101 as
     * extras.
     */
    private fun confirm() = open<ConfirmOrderActivity>(
        "/home/activity_confirm_order", "amount" to "30", "gameName" to "星海战记", "gameType" to "1", "productId" to "101"
    )

    @Test
    fun choosesOnePayChannel() {
        signIn()
        val confirm = confirm()
        @Suppress("UNCHECKED_CAST")
        val channels = (confirm.mDatabind.rvChannel.adapter as BaseQuickAdapter<PayChannelBean?, *>).data
        // The first channel is selected on entry; clicking row 1 moves the selection there and
        // clears the first.
        assertEquals(listOf(true, false, false), channels.map { it!!.isSelect })
        clickRow(confirm.mDatabind.rvChannel, 1)
        assertEquals(listOf(false, true, false), channels.map { it!!.isSelect })
    }

    @Test
    fun checksTheFieldsInOrderThenCreatesTheOrderAndShowsIt() {
        signIn()
        val main = open<MainActivity>("/home/main")
        val confirm = confirm()
        val form = confirm.mDatabind
        assertEquals("30", form.tvAmount.text.toString())
        // Each pass clicks buy while the current field is still empty and expects that field's
        // message, then fills it. So the checks must run in the order account, password, phone.
        for ((field, message) in listOf(form.etAccount to "请填写账号", form.etPwd to "请填写密码", form.etPhone to "请填写手机号")) {
            click(form.tvBuy)
            assertTrue(awaitToast(message))
            field.setText(if (field == form.etPhone) "13800000001" else "player")
        }
        click(form.tvBuy)
        // The dialog is shown asynchronously, so the test waits for the fragment and then for its
        // view.
        val dialog = Host.waitFor { confirm.supportFragmentManager.findFragmentByTag("PlaceOrderDialog") as PlaceOrderDialog? }!!
        Host.waitFor { dialog.view }
        assertEquals(listOf("支付成功", "查看订单"), listOf(dialog.mDatabind.tvDesc.text.toString(), dialog.mDatabind.tvBtn.text.toString()))
        val order = StubServer.user("13800000001")!!.orders.single()
        // The stored amount comes from the amount extra, both credentials are the typed "player",
        // and the status starts at "0".
        assertEquals(listOf("30", "player", "player", "101", "0"), listOf("amout", "gameAccount", "gamePwd", "productId", "status").map { order[it] })

        // Viewing the order finishes the confirm screen and switches the main screen's pager to
        // page 1, without creating a second order.
        click(dialog.mDatabind.tvBtn)
        assertTrue(confirm.isFinishing)
        assertEquals(1, main.mDatabind.viewPager.currentItem)
        assertEquals(1, StubServer.user("13800000001")!!.orders.size)
    }
}
