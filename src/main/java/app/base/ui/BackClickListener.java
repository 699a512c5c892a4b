/*
 * Makes a view act as a back button: any click on it is passed to the held activity's back-press
 * handling.
 */
package app.base.ui;

import android.view.View;

import com.pelvirio.wswdw.module.base.BaseActivity;

/**
 * 点击返回事件监听器
 */
public final class BackClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public BackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
