/*
 * Opens the main screen and checks its home page: the banners, the hot games, the category tabs
 * and one hot-goods page per category. It then checks that a goods row opens the detail screen
 * with its id, and that reloading the game types rebuilds the pager. Each wait uses takeIf to hold
 * out for an exact count, because the lists fill asynchronously.
 */
package com.sz.game

import com.sz.game.ui.activity.GoodsDetailActivity
import com.sz.game.ui.activity.MainActivity
import com.sz.game.ui.fragment.HomeFragment
import com.sz.game.ui.fragment.HomeHotGoodsFragment
import com.sz.host.Host
import org.junit.Assert.assertEquals
import org.junit.Test

class HomeTest : RobolectricBase() {

    @Test
    fun homeShowsBannersHotGamesAndOneGoodsPagePerCategory() {
        val home = fragment<HomeFragment>(open<MainActivity>("/home/main"))
        Host.waitFor { home.mDatabind.rvGame.adapter!!.itemCount.takeIf { it == 3 } }!!
        assertEquals(2, home.mDatabind.banner.itemCount)
        assertEquals(2, home.mDatabind.recyclerTab.adapter!!.itemCount)
        assertEquals(listOf("手游充值", "端游点卡"), (0..1).map { home.mDatabind.viewPager.adapter!!.getPageTitle(it) })
        // The pager builds one HomeHotGoodsFragment per category, and these are found among the
        // home fragment's children.
        val pages = Host.waitFor { home.childFragmentManager.fragments.filterIsInstance<HomeHotGoodsFragment>().takeIf { it.size == 2 } }!!
        // The first category is expected to hold 2 goods and the second 1.
        val counts = Host.waitFor { pages.map { it.mDatabind.rvOrder.adapter!!.itemCount }.takeIf { it == listOf(2, 1) } }
        assertEquals(listOf(2, 1), counts)

        clickRow(pages[1].mDatabind.rvOrder, 0)
        val detail = Host.nextStarted()!!
        assertEquals(GoodsDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("201", detail.getStringExtra("goods_id"))

        // Keeps the current adapter so the wait below can tell, by identity, when getHomeGameType
        // has installed a new one.
        val shown = home.mDatabind.viewPager.adapter
        home.mViewModel.getHomeGameType()
        assertEquals(2, Host.waitFor { home.mDatabind.viewPager.adapter?.takeIf { it !== shown } }!!.count)
    }
}
