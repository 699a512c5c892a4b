/*
 * Opens the user agreement in the in-app web screen: a tap records an analytics event and starts
 * HtmlWebActivity with a page title and address as extras.
 */
package app.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelvirio.wswdw.module.general.ui.SettingsActivity;
import com.pelvirio.wswdw.module.html.ui.HtmlWebActivity;

import app.common.Analytics;

public final class UserAgreementListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public UserAgreementListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        // The settings activity serves as the Context both for building the explicit Intent and
        // for starting it, so the web screen opens from the settings screen.
        Context context = this.activity;
        Analytics.INSTANCE.trackEvent("set_up_user_agreement_200");
        Intent intent = new Intent(context, HtmlWebActivity.class);
        // The heading and page address travel under the same title and url keys the privacy policy
        // listener uses.
        intent.putExtra("title", "\u7528\u6237\u534f\u8bae");
        intent.putExtra("url", "http://www.app-provider.example/nlxfw/protocol/white/user.html");
        context.startActivity(intent);
    }
}
