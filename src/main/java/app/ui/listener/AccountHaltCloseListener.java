/*
 * Closes the account halt screen when tapped; unlike the cancel button's listener, it records no
 * analytics event.
 */
package app.ui.listener;

import android.view.View;

import com.pelvirio.wswdw.module.general.ui.AccountHaltActivity;

public final class AccountHaltCloseListener implements View.OnClickListener {
    public final AccountHaltActivity activity;

    public AccountHaltCloseListener(AccountHaltActivity accountHaltActivity) {
        this.activity = accountHaltActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
