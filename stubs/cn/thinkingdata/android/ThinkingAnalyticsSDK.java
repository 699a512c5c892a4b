// Stand-in for the ThinkingData analytics SDK (not served here): an analytics client doing nothing.
package cn.thinkingdata.android;

import android.content.Context;

public class ThinkingAnalyticsSDK {
    public static ThinkingAnalyticsSDK sharedInstance(Context context, String appId, String serverUrl) {
        return new ThinkingAnalyticsSDK();
    }

    /**
     * Drops the event; the SDK queues it for upload.
     */
    public void track(String eventName) {
    }

    public void logout() {
    }
}
