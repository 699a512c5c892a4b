/*
 * Text view that counts down. setTotalTime starts a CountDownTextTimer bound to this view, which
 * rewrites the text on each tick and runs onFinishListener at the end. Detaching from the window
 * cancels the running timer.
 */
package com.pelvirio.wswdw.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.core.util.timer.BaseCountDownTimer

class CountDownTextView : AppCompatTextView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @JvmField
    var onFinishListener: Runnable? = null
    private var timer: BaseCountDownTimer? = null

    companion object {
        private const val DEFAULT_STATE = 0
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        super.onDetachedFromWindow()
    }

    fun setOnFinishListener(onFinishListener: Runnable) {
        this.onFinishListener = onFinishListener
    }

    /**
     * @param totalTime 设置倒计时总时间
     */
    fun setTotalTime(totalTime: Long) {
        //如果当前计时器没结束
        timer?.cancel()
        // The old timer has just been cancelled, so only this one updates the text. totalTime is
        // in milliseconds, since the timer divides it by 1000.
        timer = CountDownTextTimer(totalTime, this)
        timer?.start()
    }
}
