/*
 * Process-wide singleton that serves as the default footer factory for SmartRefreshLayout,
 * supplying a classic-style load-more footer.
 */
package app.core;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;

/**
 * 单例共享实例对象
 */
public final class SharedInstance implements DefaultRefreshFooterCreator {
    /**
     * Created eagerly when the class loads, so every caller gets the same object without any
     * locking.
     */
    public final static SharedInstance instance = new SharedInstance();

    @Override
    public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        return new ClassicsFooter(context);
    }
}
