/*
 * Hosts the three main pages (study, examination, mine) in a ViewPager driven by a custom bottom
 * tab bar. initView styles the system bars, builds the pager and logs a page-view event whenever
 * the shown page changes. It also wires each tab to selectTab, which jumps to the page and sets
 * the selected state of that tab's icon and label. Back presses use a two-press exit, and the
 * BaseView callbacks do nothing here.
 */
package com.pelvirio.wswdw.module.home.ui

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.pelvirio.nlxfw.R
import com.pelvirio.wswdw.databinding.ActivityMainBinding
import com.pelvirio.wswdw.module.base.BaseActivity
import com.pelvirio.wswdw.module.examination.ui.ExaminationFragment
import com.pelvirio.wswdw.module.home.adapter.MainPageAdapter
import com.pelvirio.wswdw.module.mine.ui.MineFragment
import com.pelvirio.wswdw.module.study.ui.StudyFragment

import app.glide.LoginStateStore
import app.data.source.AnswerListSource
import app.base.ui.BaseView
import app.common.Analytics
import com.gyf.immersionbar.ImmersionBar

import kit.ui.view.ext.onClick
import kit.ui.view.ext.toast

class MainActivity : BaseActivity<ActivityMainBinding, BaseView, AnswerListSource>(), BaseView {

    override fun createPresenter(): AnswerListSource {
        return AnswerListSource()
    }

    override fun createBinding(): ActivityMainBinding { return ActivityMainBinding.inflate(layoutInflater) }

    override fun initView(savedInstanceState: Bundle?) {
        // Makes the status bar transparent with dark icons and keeps the content laid out below
        // it.
        val systemBarStyler = ImmersionBar.with(this)
        systemBarStyler.statusBarColor(R.color.transparent)
        systemBarStyler.statusBarDarkFont(true, 0.2f)
        systemBarStyler.fitsSystemWindows(true)
        systemBarStyler.keyboardEnable(false)
        systemBarStyler.init()
        val fragmentList: MutableList<Fragment> = ArrayList()
        fragmentList.add(StudyFragment())
        fragmentList.add(ExaminationFragment())
        fragmentList.add(MineFragment())
        // With this behavior only the visible fragment reaches RESUMED; the other pages stay at
        // most STARTED.
        val mainPageAdapter = MainPageAdapter(supportFragmentManager, fragmentList, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        binding.mainVp.setAdapter(mainPageAdapter)
        // A limit of size - 1, which is 2 here, keeps all three pages alive, so switching tabs
        // never recreates a fragment.
        binding.mainVp.setOffscreenPageLimit(fragmentList.size - 1)
        binding.mainVp.canSliding = false
        //  监听ViewPager滑动事件
        binding.mainVp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}
            // ViewPager calls this only when the current page actually changes, so tapping the tab
            // already shown logs no page event.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        Analytics.trackEvent("home_page_pvlog_100")
                    }
                    1 -> {
                        Analytics.trackEvent("task_draw_pvlog_100")
                    }
                    2 -> {
                        Analytics.trackEvent("withdraw_page_pvlog_100")
                    }
                }

            }
        })
        // The home tab is marked selected by hand to match the pager's initial page 0; selectTab
        // is not called, so no page event is logged at startup.
        binding.homeTabIv.setSelected(true)
        binding.homeTabTv.setSelected(true)
        // Each tab logs its click event before switching, and the event names are sent exactly as
        // written.
        binding.homeTabCl.onClick {
            Analytics.trackEvent("withdraw_tab_home_200")
            selectTab(0)
        }
        binding.taskTabCl.onClick {
            Analytics.trackEvent("withdraw_tab_task_200")
            selectTab(1)
        }
        binding.mineTabCl.onClick {
            Analytics.trackEvent("home_tab_withdraw_200")
            selectTab(2)
        }
    }

    /**
     * Each branch selects exactly one tab's icon and label and clears the other two, keeping the
     * bar in step with the page index. A value outside 0..2 changes nothing.
     */
    private fun selectTab(tab: Int) {
        when (tab) {
            0 -> {
                // Passing false jumps to the page without the smooth-scroll animation.
                binding.mainVp.setCurrentItem(0, false)
                binding.homeTabIv.setSelected(true)
                binding.homeTabTv.setSelected(true)
                binding.taskTabIv.setSelected(false)
                binding.taskTabTv.setSelected(false)
                binding.mineTabIv.setSelected(false)
                binding.mineTabTv.setSelected(false)
            }
            1 -> {
                binding.mainVp.setCurrentItem(1, false)
                binding.homeTabIv.setSelected(false)
                binding.homeTabTv.setSelected(false)
                binding.taskTabIv.setSelected(true)
                binding.taskTabTv.setSelected(true)
                binding.mineTabIv.setSelected(false)
                binding.mineTabTv.setSelected(false)
            }
            2 -> {
                binding.mainVp.setCurrentItem(2, false)
                binding.homeTabIv.setSelected(false)
                binding.homeTabTv.setSelected(false)
                binding.taskTabIv.setSelected(false)
                binding.taskTabTv.setSelected(false)
                binding.mineTabIv.setSelected(true)
                binding.mineTabTv.setSelected(true)
            }
        }
    }

    /**
     * Starts at 0, so the first press always shows the hint, because the current time minus 0 is
     * far above 2000.
     */
    private var lastBackPressTime: Long = 0
    override fun onBackPressed() {
        // A second press within 2000 ms of the hint finishes every open screen instead of showing
        // the hint. The activity does not call super here, so back never finishes it directly.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            // Example: hint shown at t=10000, next press at 11500 gives 1500 < 2000, so every
            // screen is finished. A press at 12500 instead shows the hint again and restarts the
            // window. A failure is printed and swallowed, and the timestamp is left alone, so
            // another quick press tries again.
            try {
                LoginStateStore.finishAll()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            val backHint = getString(R.string.main_back_hint_text)
            backHint.toast()
            lastBackPressTime = System.currentTimeMillis()
        }
    }

    /**
     * This screen shows no loading or error UI, so the three BaseView callbacks are empty.
     */
    override fun showError() {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

}
