/*
 * Counts down with a 1000 ms tick passed to the base timer, writing the time left into the view as
 * mm:ss and running the view's finish listener, if one is set, at the end.
 */
package com.pelvirio.wswdw.widget

import app.core.util.timer.BaseCountDownTimer

class CountDownTextTimer(millisInFuture: Long, private val view: CountDownTextView) :
    BaseCountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        view.onFinishListener?.run {
            this.run()
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        view.run {
            // Example: 125400 ms gives 125 s, which shows as 02:05.
            val allSeconds: Long = millisUntilFinished / 1000
            val minutes = allSeconds / 60
            val seconds = allSeconds % 60
            val second = if (seconds < 10) "0$seconds" else seconds.toString()
            val minute = if (minutes < 10) "0$minutes" else minutes.toString()
            view.text = "$minute:$second"
        }
    }
}
