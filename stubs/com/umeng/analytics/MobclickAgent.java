// Stand-in for UMeng analytics' MobclickAgent (not served here): page statistics, doing nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
