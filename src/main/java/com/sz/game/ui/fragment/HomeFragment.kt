/*
 * Builds the home screen from three parts: a banner, a four-column grid of hot games, and a
 * horizontal tab strip tied to a ViewPager with one HomeHotGoodsFragment page per goods type.
 * initView sets up the views and listeners, initData starts the two view model requests, and
 * createObserver draws each result when it arrives. Which tab is selected is stored in each
 * TabBean's isSelected flag. Tab clicks and page swipes both update that flag, so the strip and
 * the pager stay in step. The goods-type result is what fills both the tab adapter and the page
 * list, through setTitles.
 */
package com.sz.game.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.bingoogolapple.bgabanner.BGABanner
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.sz.common.adapter.BaseFragmentPagerAdapter
import com.sz.common.adapter.MyTabAdapter
import com.sz.common.base.fragment.BaseFragment
import com.sz.common.bean.HomeBean
import com.sz.common.bean.TabBean
import com.sz.common.ext.init
import com.sz.common.utils.ImageUtil
import com.sz.common.views.CenterLayoutManager
import com.sz.game.R
import com.sz.game.adapter.HomeHotGameAdapter
import com.sz.game.databinding.FragmentHomeBinding
import com.sz.game.viewmodel.HomeViewModel

class HomeFragment : BaseFragment<HomeViewModel, FragmentHomeBinding>() {
    private val mAdapter by lazy { MyTabAdapter() }
    /**
     * Assigned only in initView; the tab click and page-change listeners use it, so neither can
     * run before initView has finished.
     */
    private lateinit var mTabManager: CenterLayoutManager
    private var pageAdapter: BaseFragmentPagerAdapter? = null
    private val mHotGameAdapter by lazy { HomeHotGameAdapter() }
    /**
     * The same list instance is cleared and refilled on every goods-type result and then handed to
     * the pager adapter.
     */
    private val fragments = ArrayList<Fragment>()


    override fun initView(savedInstanceState: Bundle?) {
        //标题的高度（重置toolbar）
        mDatabind.toolbar.layoutParams = CollapsingToolbarLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, BarUtils.getStatusBarHeight()
        )
        //banner
        mDatabind.banner.apply {
            // With a single banner image, no page indicator is drawn.
            setIsNeedShowIndicatorOnOnlyOnePage(false)
            setDelegate { banner, itemView, model, position -> }
            // Binds each banner item by loading its bannerUrl into banner_image, passing
            // R.mipmap.img_home_banner to ImageUtil along with it.
            setAdapter(BGABanner.Adapter<View, HomeBean.BannerBean> { banner, itemView, model, position ->
                val bannerImage = itemView.findViewById<AppCompatImageView>(R.id.banner_image)
                ImageUtil.display(
                    mActivity,
                    model.bannerUrl,
                    bannerImage,
                    R.mipmap.img_home_banner
                )
            })
        }

        //热门游戏
        mDatabind.rvGame.init(GridLayoutManager(mActivity, 4), mHotGameAdapter, false)

        //tablayout
        //初始化 tab布局管理，水平显示
        mTabManager = CenterLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        mDatabind.recyclerTab.layoutManager = mTabManager
        mDatabind.recyclerTab.setHasFixedSize(true)
        mDatabind.recyclerTab.adapter = mAdapter
        // Clears every tab, selects the clicked one, redraws the strip, then moves the pager and
        // scrolls the strip to that position. If the page actually changes, onPageSelected below
        // repeats the same selection, so one tab is still left selected.
        mAdapter.setOnItemClickListener { _, _, position ->
            //将之前列表所有的选中取消
            mAdapter.data.forEach { it?.isSelected = false }
            mAdapter.data[position]?.isSelected = true
            mAdapter.notifyDataSetChanged()
            mDatabind.viewPager.currentItem = position
            mTabManager.smoothScrollToPosition(mDatabind.recyclerTab, RecyclerView.State(), position)
        }

        mDatabind.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Keeps the strip in step when the user swipes. The position indexes mAdapter.data
            // directly, which works because setTitles builds the tabs and the pages from the same
            // list.
            override fun onPageSelected(position: Int) {
                mAdapter.data.forEach { it?.isSelected = false }
                mAdapter.data[position]?.isSelected = true
                mAdapter.notifyDataSetChanged()
                mTabManager.smoothScrollToPosition(
                    mDatabind.recyclerTab,
                    RecyclerView.State(),
                    position
                )
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * The two results come back through homeDataState and goodsTypeDataState, which are watched in
     * createObserver.
     */
    override fun initData() {
        super.initData()
        // 获取首页数据
        mViewModel.getHomeData()
        //获取热销商品分类
        mViewModel.getHomeGameType()
    }


    /**
     * 设置fragment的viewpager
     */
    private fun setTitles(strTitles: List<TabBean?>, fragments: ArrayList<Fragment>) {
        // Holds one title per tab, in tab order; a null tab or a null name becomes an empty title,
        // for example [A, null] gives ["A", ""].
        val mTitleList = ArrayList<String>()
        mTitleList.clear()
        for (tab in strTitles) {
            mTitleList.add(tab?.name ?: "")
        }
        mAdapter.setList(strTitles)
        pageAdapter =
            BaseFragmentPagerAdapter(childFragmentManager, mTitleList, fragments)
        mDatabind.viewPager.adapter = pageAdapter
        // A limit equal to the tab count keeps every page alive once it is created; with 5 tabs,
        // the 4 other pages are always within the limit.
        mDatabind.viewPager.offscreenPageLimit = strTitles.size
        // Shows the first page, which matches the first tab that the observer marked as selected.
        mDatabind.viewPager.currentItem = 0
    }

    override fun createObserver() {
        super.createObserver()
        // 绑定homedatastate
        mViewModel.homeDataState.observeInFragment(this) { state ->
            if (state.isSuccess) {
                val data = state.data
                if (data != null) {
                    //刷新轮播图
                    data.bannerDataResp?.let { temp ->
                        mDatabind.banner.setAutoPlayAble(temp.list.size > 1)
                        mDatabind.banner.setData(R.layout.banner_item, temp.list, listOf("", ""))
                    }
                    //热门游戏
                    if (data.hotGamesResp == null || data.hotGamesResp.list.isNullOrEmpty()) {
                        //没数据，隐藏标题和列表
                        mDatabind.tvHotGame.visibility = View.GONE
                        mDatabind.rvGame.visibility = View.GONE
                    } else {
                        //展示标题和列表
                        mDatabind.tvHotGame.visibility = View.VISIBLE
                        mDatabind.rvGame.visibility = View.VISIBLE
                    }
                    // The adapter is given the list even when it is null, so the grid never keeps
                    // games from an earlier result.
                    mHotGameAdapter.setList(data.hotGamesResp?.list)
                }
            } else {
                showToast(state.errorMsg!!)
            }
        }

        mViewModel.goodsTypeDataState.observeInFragment(this) { state ->
            if (state.isSuccess) {
                val data = state.data

                // With no goods types, the tab strip, the pager and the hot-goods heading are all
                // hidden.
                if (data.isNullOrEmpty()) {
                    //没数据，隐藏标题和列表
                    mDatabind.recyclerTab.visibility = View.GONE
                    mDatabind.viewPager.visibility = View.GONE
                    mDatabind.tvHotGoods.visibility = View.GONE
                } else {
                    //展示标题和列表
                    mDatabind.recyclerTab.visibility = View.VISIBLE
                    mDatabind.viewPager.visibility = View.VISIBLE
                    mDatabind.tvHotGoods.visibility = View.VISIBLE
                    //遍历分类，默认选中第一个并创建对应页面
                    fragments.clear()
                    for (i in data.indices) {
                        if (i == 0) data[i]?.isSelected = true
                        fragments.add(HomeHotGoodsFragment.newInstance(data[i]?.id))
                    }
                    //初始化tab和页面
                    setTitles(data, fragments)
                }

            } else {
                showToast(state.errorMsg!!)
            }
        }


    }


}
