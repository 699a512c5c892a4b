/*
 * Forwards named events to the ThinkingAnalytics SDK held in sdk and logs each name sent; reading
 * sdk before it is assigned throws IllegalStateException.
 */
package app.common

import android.text.TextUtils
import cn.thinkingdata.android.ThinkingAnalyticsSDK
import kotlin.properties.Delegates

object Analytics {

    //这里使用的是 ThinkingAnalyticsSDK
    var sdk: ThinkingAnalyticsSDK by Delegates.notNull()

    fun trackEvent(eventName:String) {
        if (TextUtils.isEmpty("") || TextUtils.isEmpty("")) {
            return
        }
        sdk.track(eventName)
        LogUtil.error("eventId："+eventName)
    }



}
