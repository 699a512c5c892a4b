/*
 * Process-wide singleton that holds reporting parameters under string keys. Values come from two
 * maps: fixed properties, where the first write wins, and Store objects that compute a value when
 * asked. getProperty checks the fixed map first, then the store, then the caller's default. The
 * Store bases differ in caching: SingleStore computes once, NewSingleStore recomputes until it
 * gets a non-empty string, and MultipleStore computes every time.
 */
package com.qb.report;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 上报系统所需要的一些参数存储,
 */
public class Properties {

    public final static String ACTIVATE_TIME = "$activateTime";

    @Deprecated
    public final static String CREATE_TIME = "$createTime";

    public final static String APP_ID = "$appId";

    public final static String CHANNEL = "$channel";

    public final static String APP_VERSION = "$appVersion";

    public final static String DEVICE_ID = "$deviceId";

    public final static String USER_ID = "$userId";

    public final static String MON_VERSION = "$monVersion";

    public static final String PACKAGE_NAME = "$packageName";

    public final static String WS_ENABLE = "$wsEnable";

    public final static String AD_VERSION = "$adVersion";

    /**
     * "$did" differs from DeviceConfigure.DID ("did"), so the two keys never refer to the same
     * entry.
     */
    public final static String DID = "$did";

    public final static String TRACKING_VERSION = "$trackingVersion";

    public final static String CONTENT_VERSION = "$contentVersion";

    public final static String TASK_VERSION = "$taskVersion";

    public final static String RY_APP_KEY = "$ryAppKey";

    public final static String TT_SITEID = "ttSiteid";

    public final static String TT_ROLEID = "ttRoleid";

    public final static String TT_IDENTITY = "ttIdentity";

    public final static String TT_SECURITYKEY = "ttSecuritykey";

    public final static String IS_MAIN_PROCESS = "$isMainProcess";

    public final static String MAIN_PROCESS_NAME = "$mainProcessName";

    public final static String COUNTRY = "$country";

    public final static String PROVINCE = "$province";

    public final static String CITY = "$city";

    public final static String IP = "$ip";


    /**
     * 用来存储系统信息的map
     */
    private HashMap<String, String> properties = null;

    /**
     * 用来动态获取数据的map
     */
    private HashMap<String, Store> stores = null;

    /**
     * applyBuilder writes this even when CHANNEL already holds an earlier value, so it can differ
     * from getChannel().
     */
    private String channel;

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches SingletonHolder, and JVM
     * class initialization guarantees that happens once.
     */
    private static final class SingletonHolder {
        private static final Properties INSTANCE = new Properties();
    }

    /**
     * 获取单例
     *
     * @return Properties Instance
     */
    public static Properties getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private Properties() {
    }

    /**
     * Example: with properties {$channel: "a"} and a store for $channel, the result is "a" and the
     * store is never called. A key mapped to null falls through to the store, but a key mapped to
     * "" does not.
     */
    private String resolveProperty(String key, String defaultValue) {
        String property = null;
        if (null != properties) {
            property = properties.get(key);
        }


        if (null != property) {
            return property;
        }

        if (null != stores) {
            Store store = stores.get(key);

            if (store != null) {
                property = store.get();
            }
        }
        return (property != null ? property : defaultValue);
    }

    /**
     * First write wins: a later setProperty for the same key is ignored even if the old value is
     * null or "", and no method here replaces or removes an entry.
     */
    private void setPropertyIfAbsent(String key, String value) {
        if (null == properties) {
            properties = new HashMap<>();
        }

        if (!properties.containsKey(key)) {
            properties.put(key, value);
        }
    }

    /**
     * Same first-wins rule: a second store for a key is ignored.
     */
    private void addStore(String key, Store value) {
        if (null == stores) {
            stores = new HashMap<>();
        }

        if (!stores.containsKey(key)) {
            stores.put(key, value);
        }
    }

    public static String getProperty(String key, String defaultValue) {
        return getInstance().resolveProperty(key, defaultValue);
    }

    public static void setProperty(String key, String value) {
        getInstance().setPropertyIfAbsent(key, value);
    }

    @Deprecated
    public static void setPropertyFromBuilder(Builder builder) {
        getInstance().applyBuilder(builder);
    }

    private void applyBuilder(Builder builder) {
        // A null channel becomes "", and because setProperty keeps the first value, CHANNEL is not
        // changed if it was already set.
        channel = Builder.channelOf(builder) == null ? "" : Builder.channelOf(builder);
        setProperty(Properties.CHANNEL, channel);
    }

    /**
     * @param key
     *     key name
     * @param value
     *     Property
     */
    public static void setPropertyStore(String key, Store value) {
        getInstance().addStore(key, value);
    }

    /**
     * Each instance getter defaults to "", so a missing key and an empty value look the same to
     * callers.
     */
    public String getAppId() {
        return getProperty(APP_ID, "");
    }

    public String getChannel() {
        return getProperty(CHANNEL, "");
    }

    public String getDeviceId() {
        return getProperty(DEVICE_ID, "");
    }

    public String getPackageName() {
        return getProperty(PACKAGE_NAME, "");
    }

    public static class Builder {
        private String channel;

        /**
         * Reads the field directly, so a null builder throws NullPointerException.
         */
        public static String channelOf(Builder builder) {
            return builder.channel;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * 参数被忽略
         *
         * @param appId
         *     appId
         *
         * @return Builder
         */
        public Builder setAppId(String appId) {
            return this;
        }

        /**
         * 参数被忽略
         *
         * @param deviceId
         *     deviceId
         *
         * @return Builder
         */
        @Deprecated
        public Builder setDeviceId(String deviceId) {
            return this;
        }
    }

    /**
     * 能够在程序启动时帮助取得相应的数据信息
     */
    public interface Store {
        /**
         * May return null; resolveProperty then returns the caller's default.
         */
        String get();
    }

    /**
     * 只针对单个数据去回，但又不想多次回调时使用
     * 只在第一次调用get时会被回调，其余情况不会再被回调
     */
    public abstract static class SingleStore implements Store {

        /**
         * The flag starts true and getAndSet(false) flips it once, so getActual runs on the first
         * get only; a concurrent get waits for that result. A null or empty result is then cached
         * for good.
         */
        private AtomicBoolean fetched;

        private String value;

        public SingleStore() {
            fetched = new AtomicBoolean(true);
        }

        public abstract String getActual();

        @Override
        public synchronized String get() {
            if (fetched.getAndSet(false)) {
                value = getActual();
            }
            return value;
        }
    }

    /**
     * 只针对单个数据去回，但又不想多次回调时使用
     * 当值为空时，会再次调用子类的getActual方法，取得最新的返回值。
     * (若子方法返回值始终为空，会持续调用getActual方法。)
     */
    public abstract static class NewSingleStore implements Store {

        private String cachedValue;

        public abstract String getActual();

        @Override
        public String get() {
            if (TextUtils.isEmpty(cachedValue)) {
                cachedValue = getActual();
            }
            return cachedValue;
        }
    }

    /**
     * No caching: every getProperty that reaches this store, meaning the fixed map lacks the key,
     * calls getActual again.
     */
    public abstract static class MultipleStore implements Store {
        public abstract String getActual();

        @Override
        public String get() {
            return getActual();
        }
    }

    /**
     * Example: "12345" parses to 12345, while "", an unset key or "abc" all give 0, so 0 covers
     * every failure.
     */
    public long getServerActivateTime() {
        String activateTimeStr = getProperty(Properties.ACTIVATE_TIME, "");

        if (TextUtils.isEmpty(activateTimeStr)) {
            return 0;
        } else {
            try {
                return Long.parseLong(activateTimeStr);
            } catch (Exception e) {
                return 0;
            }
        }

    }
}
