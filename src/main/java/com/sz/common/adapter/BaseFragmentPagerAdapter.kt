/*
 * Serves a fixed list of fragments to a classic ViewPager, with a title for each position; only
 * the page on screen reaches the resumed state.
 */
package com.sz.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The pages of a classic ViewPager: fragments[i] under titles[i].
 */
class BaseFragmentPagerAdapter(
    fragmentManager: FragmentManager,
    private val titles: List<String>,
    private val fragments: List<Fragment>
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    /**
     * The count comes from fragments, so titles may be shorter: position 3 with two titles gives
     * an empty title rather than an index error.
     */
    override fun getPageTitle(position: Int): CharSequence = titles.getOrElse(position) { "" }
}
