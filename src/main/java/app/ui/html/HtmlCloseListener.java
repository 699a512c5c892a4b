/*
 * Closes the web page screen when its close control is tapped, by finishing the HtmlWebActivity
 * passed in at construction.
 */
package app.ui.html;

import android.view.View;

import com.pelvirio.wswdw.module.html.ui.HtmlWebActivity;

/**
 * 关闭按钮监听器
 */
public final class HtmlCloseListener implements View.OnClickListener {
    public final HtmlWebActivity activity;

    public HtmlCloseListener(HtmlWebActivity htmlWebActivity) {
        this.activity = htmlWebActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
