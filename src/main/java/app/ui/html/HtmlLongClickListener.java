/*
 * Shared, stateless listener that consumes every long press by returning true, so the view does
 * not go on to its own long-press handling.
 */
package app.ui.html;

import android.view.View;

/**
 * 长按事件监听器
 */
public final class HtmlLongClickListener implements View.OnLongClickListener {
    public static final HtmlLongClickListener INSTANCE = new HtmlLongClickListener();

    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
