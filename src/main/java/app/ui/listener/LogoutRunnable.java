/*
 * Logs the user out from the settings screen: it records an analytics event, deletes the stored
 * token and user entries, then sets a result and closes the screen.
 */
package app.ui.listener;

import android.app.Activity;

import com.pelvirio.wswdw.module.general.ui.SettingsActivity;
import com.tencent.mmkv.MMKV;

import app.common.Analytics;
import app.common.AppPrefs;

public final class LogoutRunnable implements Runnable {
    public final SettingsActivity activity;

    public LogoutRunnable(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void run() {
        Analytics.INSTANCE.trackEvent("set_up_account_log_out_200");
        MMKV tokenStore = AppPrefs.mmkv;
        // Each removal is skipped when AppPrefs.mmkv is null; the result is still set and the
        // screen still finishes.
        if (tokenStore != null) {
            tokenStore.removeValueForKey("USER_TOKEN");
        }
        MMKV userStore = AppPrefs.mmkv;
        if (userStore != null) {
            userStore.removeValueForKey("USER");
        }
        // RESULT_OK lets the caller react to the logout.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
