/*
 * ViewPager whose swiping can be switched off. While canSliding is false, both touch hooks return
 * false without calling the ViewPager handling, so the pager neither intercepts nor handles
 * touches.
 */
package com.pelvirio.wswdw.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class SlidingViewPager constructor(context: Context, attrs: AttributeSet?) : ViewPager(
    context, attrs
) {
    var canSliding = true
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (canSliding) {
            super.onInterceptTouchEvent(ev)
        } else false
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (canSliding) {
            super.onTouchEvent(ev)
        } else false
    }

}
