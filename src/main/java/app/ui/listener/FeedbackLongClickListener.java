/*
 * Shared, stateless listener that consumes every long press by returning true, so the view's
 * default long-press handling does not run.
 */
package app.ui.listener;

import android.view.View;

public final class FeedbackLongClickListener implements View.OnLongClickListener {
    public static final FeedbackLongClickListener INSTANCE = new FeedbackLongClickListener();

    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
