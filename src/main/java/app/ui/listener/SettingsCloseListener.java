/*
 * Closes the settings screen when its close control is tapped, by finishing the SettingsActivity
 * passed in at construction.
 */
package app.ui.listener;

import android.view.View;

import com.pelvirio.wswdw.module.general.ui.SettingsActivity;

public final class SettingsCloseListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsCloseListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
