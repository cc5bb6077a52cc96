/*
 * Hosts three order pages in a ViewPager under a horizontal tab strip and keeps the two in step.
 * Tab taps, page swipes and event-bus jumps all run the same steps: clear every tab's isSelected,
 * set it on the chosen index, redraw, and scroll the strip to that tab. initView must run before
 * initData, because setTitles fills the adapter and pager that initView configured. Tab i and page
 * i share an index, so the lists built in initData must keep the same order and length.
 */
package com.sz.game.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.sz.common.adapter.BaseFragmentPagerAdapter
import com.sz.common.adapter.MyTabAdapter
import com.sz.common.base.fragment.BaseFragment
import com.sz.common.base.viewmodel.BaseViewModel
import com.sz.common.bean.TabBean
import com.sz.common.event.EventCode
import com.sz.common.views.CenterLayoutManager
import com.sz.game.databinding.FragmentOrderBinding

class OrderFragment : BaseFragment<BaseViewModel, FragmentOrderBinding>() {
    /**
     * Tab models; the first one is created already selected, to match the pager's starting page 0.
     */
    private val mTabList: MutableList<TabBean> = mutableListOf()
    private val mAdapter: MyTabAdapter by lazy {
        MyTabAdapter()
    }
    private lateinit var mTabManager: CenterLayoutManager
    private var pageAdapter: BaseFragmentPagerAdapter? = null
    /**
     * Pages in tab order; entry i here must correspond to mTabList[i].
     */
    private val fragments: ArrayList<Fragment> = ArrayList()
    override fun initView(savedInstanceState: Bundle?) {
        mTabManager = CenterLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false)
        mDatabind.rvTab.layoutManager = mTabManager
        mDatabind.rvTab.setHasFixedSize(true)
        mDatabind.rvTab.adapter = mAdapter
        // Setting currentItem to a different page also fires onPageSelected below, which sets the
        // same tab a second time.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.data.forEach {
                it?.let {
                    it.isSelected = false
                }
            }
            mAdapter.data[position]?.let {
                it.isSelected = true
            }
            mAdapter.notifyDataSetChanged()
            mDatabind.viewPager.currentItem = position
            mTabManager.smoothScrollToPosition(mDatabind.rvTab, RecyclerView.State(), position)
        }

        mDatabind.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Keeps the strip in step with swipes by using the selected page index directly as the
            // tab index.
            override fun onPageSelected(position: Int) {
                mAdapter.data.forEach {
                    it?.let {
                        it.isSelected = false
                    }
                }
                mAdapter.data[position]?.let {
                    it.isSelected = true
                }
                mAdapter.notifyDataSetChanged()
                mTabManager.smoothScrollToPosition(mDatabind.rvTab, RecyclerView.State(), position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    override fun initData() {
        super.initData()
        mTabList.add(TabBean("全部订单", true))
        mTabList.add(TabBean("待发货", false))
        mTabList.add(TabBean("已完成", false))

        fragments.add(OrderChildFragment.newInstance(""))
        // The type strings passed to the pages are empty for the first tab, then "1" and "3";
        // OrderChildFragment forwards them unchanged to getOrderList.
        fragments.add(OrderChildFragment.newInstance("1"))
        fragments.add(OrderChildFragment.newInstance("3"))

        setTitles(mTabList, fragments)
    }

    private fun setTitles(strTitles: MutableList<TabBean>, fragments: ArrayList<Fragment>) {
        val titleList: ArrayList<String> = ArrayList()
        titleList.clear()
        strTitles.forEach { it ->
            titleList.add(it.name ?: "")
        }
        mAdapter.setList(strTitles)

        // The pages are created through childFragmentManager, so their lifecycle is nested inside
        // this fragment.
        pageAdapter = BaseFragmentPagerAdapter(childFragmentManager, titleList, fragments)
        mDatabind.viewPager.adapter = pageAdapter
        // The offscreen limit equals the tab count (3 here), so swiping between pages does not
        // destroy and rebuild them.
        mDatabind.viewPager.offscreenPageLimit = strTitles.size
        mDatabind.viewPager.currentItem = 0
    }

    /**
     * Returning true opts this fragment into event-bus delivery, which arrives in
     * onEventMainThread.
     */
    override fun isNeedUseEvenBus(): Boolean {
        return true
    }

    /**
     * Three codes map to tab indexes 0, 1 and 2; any other code is ignored.
     */
    override fun onEventMainThread(eventCode: Int, bundle: Bundle?) {
        super.onEventMainThread(eventCode, bundle)
        when (eventCode) {
            EventCode.MainCode.JUMP_ORDER_ALL -> {
                jumpTo(0)
            }
            EventCode.MainCode.JUMP_ORDER_WAIT -> {
                jumpTo(1)
            }
            EventCode.MainCode.JUMP_ORDER_COMPLETE -> {
                jumpTo(2)
            }
            else -> {

            }
        }
    }

    /**
     * Precondition: the adapter already holds the tabs that initData added, and index is between 0
     * and 2. For example, jumpTo(2) selects the last of the three tabs and shows the third page.
     */
    private fun jumpTo(index: Int) {
        mAdapter.data.forEach {
            it?.let {
                it.isSelected = false
            }
        }
        mAdapter.data[index]?.let {
            it.isSelected = true
        }
        mAdapter.notifyDataSetChanged()
        mDatabind.viewPager.currentItem = index
        mTabManager.smoothScrollToPosition(mDatabind.rvTab, RecyclerView.State(), index)

    }
}
