/*
 * Shared listener for the customer service entry; a tap only records an analytics event and opens
 * nothing.
 */
package app.ui.listener;

import android.view.View;

import app.common.Analytics;

public final class CustomerServiceListener implements View.OnClickListener {
    public static final CustomerServiceListener INSTANCE = new CustomerServiceListener();

    @Override
    public final void onClick(View view) {
        Analytics.INSTANCE.trackEvent("set_up_customer_service_200");
    }
}
