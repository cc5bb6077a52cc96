/*
 * Hosts three tab pages (home, order, mine) in a pager that changes only from code, and keeps the
 * selected tab in mLastTab. Taps, new intents and event-bus messages all go through onClick or set
 * the same state by hand. onClick ignores a tap on the current tab and sends logged-out users to
 * login instead of the order tab. An order-jump event selects the order tab, then posts a narrower
 * event chosen by the "index" extra. Back presses finish the activity only when
 * DoubleClickHelper.isOnDoubleClick() returns true.
 */
package com.sz.game.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

import com.sz.common.adapter.FragmentAdapter
import com.sz.common.base.activity.BaseActivity
import com.sz.common.base.viewmodel.BaseViewModel
import com.sz.common.event.EventCode
import com.sz.common.utils.CacheUtil
import com.sz.common.utils.DoubleClickHelper
import com.sz.common.utils.EventBusUtil
import com.sz.common.utils.RouteUtil
import com.sz.game.R
import com.sz.game.databinding.ActivityMainBinding
import com.sz.game.ui.fragment.HomeFragment
import com.sz.game.ui.fragment.MineFragment
import com.sz.game.ui.fragment.OrderFragment

import java.util.ArrayList

class MainActivity : BaseActivity<BaseViewModel, ActivityMainBinding>(), View.OnClickListener {
    /**
     * The tab view last switched to. onClick compares ids against it to skip reselection, so any
     * page change made outside onClick must also update it, as onNewIntent does.
     */
    private var mLastTab: View? = null

    /**
     * The order of the adds fixes the page indices: 0 home, 1 order, 2 mine. The setCurrentItem
     * calls in onClick and onNewIntent depend on this.
     */
    private val mFragments by lazy { ArrayList<Fragment>() }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.tvHome.setOnClickListener(this)
        mDatabind.imgOrder.setOnClickListener(this)
        mDatabind.tvMine.setOnClickListener(this)

        mFragments.add(HomeFragment())
        mFragments.add(OrderFragment())
        mFragments.add(MineFragment())

        val adapter = FragmentAdapter(this)
        adapter.setFragmentList(mFragments)
        // Swiping is off so the page changes only with mLastTab and the selected flags. With three
        // pages, a limit of 2 keeps every page around whichever one is shown.
        mDatabind.viewPager.isUserInputEnabled = false
        mDatabind.viewPager.offscreenPageLimit = 2
        mDatabind.viewPager.adapter = adapter
        mDatabind.viewPager.setCurrentItem(0, false)

        mDatabind.tvHome.isSelected = true
        // mLastTab starts as null, so a first run records home. If it already holds a tab, it is
        // cleared for the call so onClick's same-id check does not return early, then put back.
        val lastTab = mLastTab
        if (lastTab == null) {
            mLastTab = mDatabind.tvHome
        } else {
            mLastTab = null
            onClick(lastTab)
            mLastTab = lastTab
        }

        // Enabled from the start, this replaces the default back handling: a press that isn't a
        // double click only shows a toast.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!DoubleClickHelper.isOnDoubleClick()) {
                    showToast("再按一次退出APP")
                } else {
                    finish()
                }
            }
        });

    }

    /**
     * Resets to home without onClick, so the pager, both selected flags and mLastTab are set
     * directly to stay consistent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        mDatabind.viewPager.setCurrentItem(0, false)
        mDatabind.tvHome.isSelected = true
        mDatabind.tvMine.isSelected = false
        mLastTab = mDatabind.tvHome
    }

    override fun onClick(v: View?) {
        if (mLastTab?.id == v?.id) {
            return
        }
        // A logged-out user tapping the order tab opens login and returns before mLastTab or the
        // flags change, so the previous tab stays selected.
        if (v?.id == R.id.img_order) {
            if (!CacheUtil.isLogin()) {
                RouteUtil.startLogin()
                return
            }
        }
        mLastTab = v
        // Both text tabs are cleared and only the chosen one is set again. The order image never
        // gets a selected flag, so choosing it leaves both text tabs unselected.
        mDatabind.tvHome.isSelected = false
        mDatabind.tvMine.isSelected = false
        when (v?.id) {
            R.id.tv_home -> {
                mDatabind.viewPager.setCurrentItem(0, false)
                mDatabind.tvHome.isSelected = true
            }

            R.id.img_order -> {
                mDatabind.viewPager.setCurrentItem(1, false)
            }

            R.id.tv_mine -> {
                mDatabind.viewPager.setCurrentItem(2, false)
                mDatabind.tvMine.isSelected = true
            }
        }
    }

    /**
     * onClick runs first, showing the order page or opening login. The sub-event is posted either
     * way: "index" 0, 1 and 2 map to all, waiting and complete. Any other value or a missing key
     * posts nothing.
     */
    override fun onEventMainThread(eventCode: Int, data: Bundle?) {
        super.onEventMainThread(eventCode, data)
        if (eventCode == EventCode.MainCode.JUMP_ORDER) {
            onClick(mDatabind.imgOrder)
            data?.let {
                if (it.containsKey("index")) {
                    when (it.getInt("index")) {
                        0 -> {
                            EventBusUtil.postEvent(EventCode.MainCode.JUMP_ORDER_ALL)
                        }

                        1 -> {
                            EventBusUtil.postEvent(EventCode.MainCode.JUMP_ORDER_WAIT)
                        }

                        2 -> {
                            EventBusUtil.postEvent(EventCode.MainCode.JUMP_ORDER_COMPLETE)
                        }
                    }
                }
            }
        }
    }

    override fun isNeedUseEvenBus(): Boolean {
        return true
    }


}
