/*
 * Gives a ViewPager a fixed, caller-supplied fragment list, page i being fragmentList[i], and
 * passes the behavior flag to FragmentPagerAdapter.
 */
package com.pelvirio.wswdw.module.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MainPageAdapter(fm: FragmentManager, private val fragmentList: List<Fragment>, behavior: Int) :
    FragmentPagerAdapter(fm, behavior) {

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

}
