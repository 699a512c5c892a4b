/*
 * Records the sound effect switch: it logs an analytics event and stores the inverse of the
 * checked state under SOUND_EFFECT_CLOSED, so checked saves false; unlike the music switch, it
 * posts no event.
 */
package app.ui.listener;

import android.widget.CompoundButton;

import app.common.Analytics;
import app.common.AppPrefs;

public final class SoundCheckListener implements CompoundButton.OnCheckedChangeListener {
    public static final SoundCheckListener INSTANCE = new SoundCheckListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Analytics.INSTANCE.trackEvent("set_up_sound_200");
        AppPrefs.putBoolean("SOUND_EFFECT_CLOSED", !isChecked);
    }
}
