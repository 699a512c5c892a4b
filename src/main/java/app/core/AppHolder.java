/*
 * Holds the App instance and also serves as the default header factory for SmartRefreshLayout, so
 * every refresh layout that uses it gets a classic-style pull-down header.
 */
package app.core;

import android.content.Context;

import com.pelvirio.wswdw.App;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

/**
 * 当前 app 实例对象
 */
public final class AppHolder implements DefaultRefreshHeaderCreator {
    public final App app;

    public AppHolder(App app) {
        this.app = app;
    }

    @Override
    public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        // Builds a fresh header on each call, because a header is a view created from the given
        // context and an Android view can have only one parent.
        return new ClassicsHeader(context);
    }
}
