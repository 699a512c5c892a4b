package app.core;

/**
 * 单例共享实例对象
 */
public final class SharedInstance implements f.j.a.b.c.c.b {
    public final static SharedInstance instance = new SharedInstance();
}
