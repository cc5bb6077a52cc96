/*
 * Checks the order tab: its three lists by status, row expansion, pull to refresh, the empty view,
 * and the label and colour for each status code. order() places an order through the app's own
 * request and then sets that order's status in StubServer, so a test can build up orders of chosen
 * statuses. lists() keys the OrderChildFragments by their type argument: "" for all, and "1" and
 * "3" for the filtered lists.
 */
package com.sz.game

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sz.common.bean.OrderBean
import com.sz.common.network.repository.appRequestCoroutine
import com.sz.common.utils.ConverterParamUtils
import com.sz.game.adapter.OrderAdapter
import com.sz.game.ui.activity.MainActivity
import com.sz.game.ui.fragment.OrderChildFragment
import com.sz.game.ui.fragment.OrderFragment
import com.sz.host.Host
import com.sz.host.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class OrderTest : RobolectricBase() {

    private fun order(mobile: String, status: String = "0") = runBlocking {
        // Fields of a 30-amount order for product 101.
        val fields = mapOf("amout" to "30", "gameAccount" to "player", "gameName" to "星海战记", "gamePwd" to "pwd",
            "gameType" to "1", "productId" to "101")
        appRequestCoroutine.createOrder(ConverterParamUtils.postRequest(fields))
        // The status is set on the user's first stored order, orders[0], after the request has
        // created it.
        StubServer.user(mobile)!!.orders[0]["status"] = status
    }

    /** The order tab's three lists, by the status that each asks for. */
    private fun lists(): Map<String, OrderChildFragment> {
        val main = open<MainActivity>("/home/main")
        click(main.mDatabind.imgOrder)
        val orders = fragment<OrderFragment>(main)
        return Host.waitFor {
            orders.childFragmentManager.fragments.filterIsInstance<OrderChildFragment>().takeIf { it.size == 3 }
        }!!.associateBy { it.requireArguments().getString("type")!! }
    }

    /**
     * Waits until the list shows exactly the expected count, and returns that count or null.
     */
    private fun count(list: OrderChildFragment, expected: Int) =
        Host.waitFor { list.mDatabind.rvOrder.adapter!!.itemCount.takeIf { it == expected } }

    @Test
    fun listsAllAwaitingShipmentAndCompletedOrders() {
        signIn("13800000021")
        listOf("0", "1", "3").forEach { order("13800000021", it) }
        val lists = lists()
        // The three orders all appear in the all list, while statuses 1 and 3 each add one row to
        // their own list and status 0 appears only in the all list.
        assertEquals(3, count(lists.getValue(""), 3))
        assertEquals(1, count(lists.getValue("1"), 1))
        assertEquals(1, count(lists.getValue("3"), 1))
        // The label may be in the fragment's view or in the list's rows, so both sets of visible
        // texts are searched.
        assertTrue("待发货" in Host.visibleTexts(lists.getValue("1").requireView()) + Host.visibleTexts(lists.getValue("1").mDatabind.rvOrder))
    }

    @Test
    fun aRowExpandsAndPullingRefreshesTheList() {
        signIn("13800000022")
        order("13800000022")
        val all = lists().getValue("")
        count(all, 1)
        // The row's view holder exists only after layout, hence the wait.
        val row = Host.waitFor { all.mDatabind.rvOrder.findViewHolderForAdapterPosition(0) }!!.itemView
        assertEquals(View.GONE, row.findViewById<View>(R.id.group_hint)!!.visibility)
        click(row.findViewById<View>(R.id.tv_expand)!!)
        // The holder is looked up again after the tap, because rebinding may give the row a
        // different view.
        val expanded = Host.waitFor { all.mDatabind.rvOrder.findViewHolderForAdapterPosition(0) }!!.itemView
        assertEquals(View.VISIBLE, expanded.findViewById<View>(R.id.group_hint)!!.visibility)

        order("13800000022")
        // A second order is added on the server first, so the refresh has to fetch it; two seconds
        // on the main looper let the refresh run.
        all.mDatabind.refreshLayout.autoRefresh()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(2, count(all, 2))
    }

    @Test
    fun anEmptyListShowsTheNoDataView() {
        signIn("13800000023")
        val all = lists().getValue("")
        // With no orders, the list shows the "暂无数据" empty-view text.
        assertTrue(Host.waitFor { Host.visibleTexts(all.mDatabind.rvOrder).takeIf { "暂无数据" in it } } != null)
    }

    @Test
    fun eachStatusCodeHasItsLabelAndColour() {
        // The adapter is bound by hand on a bare RecyclerView, with no screen, to read one row per
        // status.
        val adapter = OrderAdapter()
        val parent = RecyclerView(RuntimeEnvironment.getApplication())
        parent.layoutManager = LinearLayoutManager(parent.context)
        parent.adapter = adapter
        val shown = listOf("0", "1", "2", "3", "4").map { status ->
            adapter.setList(listOf(OrderBean(status = status)))
            // A new holder is created and bound for each status, always at position 0 of a
            // one-item list.
            val holder = adapter.onCreateViewHolder(parent, 0) as BaseViewHolder
            adapter.onBindViewHolder(holder, 0)
            holder.getView<TextView>(R.id.tv_status).let { it.text.toString() to it.currentTextColor }
        }
        // Every status except 3 uses the same orange, and 3 is shown in green.
        val orange = Color.parseColor("#EE8B17")
        assertEquals(listOf("待付款" to orange, "待发货" to orange, "已发货" to orange, "已完成" to Color.parseColor("#27C00E"),
            "交易失败" to orange), shown)
    }
}
