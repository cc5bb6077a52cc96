/*
 * Checks the main screen's bottom tabs. The order tab asks for login while logged out and
 * otherwise switches the pager. The mine tab selects itself, back must be pressed twice to leave,
 * and the mine page's order shortcuts open the order tab on the matching sub-tab. Pager positions
 * are 0 for home, 1 for orders and 2 for mine.
 */
package com.sz.game

import android.os.Looper
import com.sz.game.ui.activity.LoginActivity
import com.sz.game.ui.activity.MainActivity
import com.sz.game.ui.fragment.MineFragment
import com.sz.game.ui.fragment.OrderFragment
import com.sz.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class MainTest : RobolectricBase() {

    @Test
    fun theOrderTabAsksForLoginWhileLoggedOut() {
        val main = open<MainActivity>("/home/main")
        click(main.mDatabind.imgOrder)
        // The login screen opens while the pager stays on home and the home tab stays selected.
        assertTrue(Host.nextActivity() is LoginActivity)
        assertEquals(0, main.mDatabind.viewPager.currentItem)
        assertTrue(main.mDatabind.tvHome.isSelected)
    }

    @Test
    fun tabsSwitchPagesWhileLoggedIn() {
        signIn()
        val main = open<MainActivity>("/home/main")
        click(main.mDatabind.imgOrder)
        assertEquals(1, main.mDatabind.viewPager.currentItem)
        // With orders shown, neither text tab is selected.
        assertFalse(main.mDatabind.tvHome.isSelected || main.mDatabind.tvMine.isSelected)
        click(main.mDatabind.tvMine)
        assertEquals(2, main.mDatabind.viewPager.currentItem)
        assertTrue(main.mDatabind.tvMine.isSelected)
    }

    @Test
    fun backTwiceLeaves() {
        val main = open<MainActivity>("/home/main")
        // Two seconds pass first, so the first back press is not taken as the second of a pair.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        main.onBackPressedDispatcher.onBackPressed()
        // The first press only warns; a second press right after it finishes the activity.
        assertTrue(awaitToast("再按一次退出APP"))
        assertFalse(main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun mineOrderShortcutsPickTheOrderTabAndItsSubTab() {
        signIn()
        val main = open<MainActivity>("/home/main")
        val mine = fragment<MineFragment>(main)
        val order = fragment<OrderFragment>(main)
        // Each shortcut pairs with an order sub-tab: waiting 1, complete 2, all 0. The mine tab is
        // reopened every round because the shortcut leaves the order tab showing.
        for ((shortcut, subTab) in listOf(mine.mDatabind.tvWait to 1, mine.mDatabind.tvComplete to 2, mine.mDatabind.tvAll to 0)) {
            click(main.mDatabind.tvMine)
            click(shortcut)
            assertEquals(1, main.mDatabind.viewPager.currentItem)
            assertEquals(subTab, order.mDatabind.viewPager.currentItem)
            // The sub-tab's row in rvTab must be marked selected as well, not only the pager
            // moved.
            assertTrue(order.mDatabind.rvTab.findViewHolderForAdapterPosition(subTab)!!.itemView.isSelected)
        }
    }
}
