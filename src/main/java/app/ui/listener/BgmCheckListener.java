/*
 * Reacts to the background music switch by recording an analytics event, saving the setting and
 * posting to the default EventBus.
 */
package app.ui.listener;

import android.widget.CompoundButton;

import app.common.Analytics;
import app.common.AppPrefs;
import app.client.main.event.StopMusicEvent;

import org.greenrobot.eventbus.EventBus;

public final class BgmCheckListener implements CompoundButton.OnCheckedChangeListener {
    public static final BgmCheckListener INSTANCE = new BgmCheckListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Analytics.INSTANCE.trackEvent("set_up_bgm_200");
        // The preference stores the inverse of the switch, so checked saves MUSIC_CLOSED as false.
        AppPrefs.putBoolean("MUSIC_CLOSED", !isChecked);
        // The event is posted whether the switch was turned on or off.
        EventBus.getDefault().post(new StopMusicEvent());
    }
}
