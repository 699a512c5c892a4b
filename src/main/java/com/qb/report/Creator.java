/*
 * Base for value producers: a subclass's create() computes a value, on any thread, and calls save.
 * save posts the store to the main looper, so DeviceConfigure.put and the listener callbacks it
 * fires run on the main thread under the subclass's key().
 */
package com.qb.report;

import android.os.Handler;
import android.os.Looper;

public abstract class Creator {

    private Handler handler;

    public Creator() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 具体的取值方式，由具体的子类进行实现回调
     */
    public abstract void create();

    /**
     * key的生成方式
     * 
     * @return
     *     返回存取get中的key值
     */
    public abstract String key();

    /**
     * 将创建出来的数据，保存在内存中
     * @param value
     *     创建出来的值
     */
    private void storeValue(String value) {
        DeviceConfigure.put(key(), value);
    }

    /**
     * 创建完毕后，在主线程进行回调
     * 
     * @param value
     *     将创建后的值返回给get
     */
    public void save(String value) {
        handler.post(() -> storeValue(value));
    }
}
