/*
 * Closes the feedback screen when tapped, by finishing the FeedbackActivity passed in at
 * construction.
 */
package app.ui.listener;

import android.view.View;

import com.pelvirio.wswdw.module.general.ui.FeedbackActivity;

public final class FeedbackCloseListener implements View.OnClickListener {
    public final FeedbackActivity activity;

    public FeedbackCloseListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
