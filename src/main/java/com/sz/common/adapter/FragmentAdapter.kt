/*
 * Holds a replaceable list of fragments for a ViewPager2; setFragmentList swaps the whole list and
 * tells the pager to rebuild its pages.
 */
package com.sz.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The pages of a ViewPager2, one fragment each.
 */
class FragmentAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    private val fragments = ArrayList<Fragment>()

    fun setFragmentList(list: List<Fragment>) {
        // Cleared before adding, so a repeated call replaces the pages rather than appending to
        // them.
        fragments.clear()
        fragments.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
