package app.core;

import com.pelvirio.wswdw.App;

/**
 * 当前 app 实例对象
 */
public final class AppHolder implements f.j.a.b.c.c.c_2 {
    public final App app;

    public AppHolder(App app) {
        this.app = app;
    }
}
