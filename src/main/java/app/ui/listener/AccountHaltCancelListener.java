/*
 * Handles the cancel button of the account halt screen: it records an analytics event and then
 * closes the screen, with no request sent.
 */
package app.ui.listener;

import android.view.View;

import com.pelvirio.wswdw.module.general.ui.AccountHaltActivity;

import app.common.Analytics;

public final class AccountHaltCancelListener implements View.OnClickListener {
    public final AccountHaltActivity activity;

    public AccountHaltCancelListener(AccountHaltActivity accountHaltActivity) {
        this.activity = accountHaltActivity;
    }

    @Override
    public final void onClick(View view) {
        Analytics.INSTANCE.trackEvent("account_halt_cancel_200");
        activity.finish();
    }
}
