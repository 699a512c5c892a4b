package app.core.util.timer

import android.os.CountDownTimer

/**
 * Counts down on the main thread, calling onTick every interval and onFinish at the end.
 */
abstract class BaseCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval)
