/*
 * Wires up a process-wide reporting pipeline and is reached through getInstance. preInit stores
 * the context, picks the QA or production endpoints, records package and process facts in
 * Properties, and builds the storage, executor, sender, activation and hybrid helpers. init2,
 * which runs preInit if it has not run yet, does the main-process work: checking appId and
 * package, starting device-id creation, filling DeviceInfoCollector, and reporting activation and
 * $start. Events and logins become JSON on the task executor and go to the data sender. Remote
 * config is read from the configs URI on the first track, and non-main processes re-read it when
 * it changes.
 */
package com.qb.report;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import app.common.TextHelper;
import app.report.DeviceInfoCollector;
import app.report.ReportLogger;
import app.report.log.LogSupport;
import app.report.ReportInitializer;

import com.qb.report.reyun.ReyunAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 核心类
 */

public class ReportCore {

    // 三方上报 SDK
    private ReportInitializer thirdPartyReporter;
    // Android 数据持久化抽象层
    private ProviderUris uriProvider;
    // SDK Context的引用
    private Context context;
    // 任务管理
    private TaskExecutor taskExecutor;
    // 事件数据管理
    private DataSender dataSender;
    // 主进程名称
    private String mainProcessName;
    // 当前的渠道
    private String channel;
    // 激活用户上报
    private NewUserReporter activator;

    /**
     * Created in preInit from the "hybrid_label" store; until then it is null, which is why every
     * hybrid method checks it first.
     */
    private HybridManager hybridManager;

    // 日期时间格式
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Created lazily by isFirstDay with the default locale and then reused for both the install
     * day and the event day.
     */
    private SimpleDateFormat dayFormat;

    // 是否完成预初始化操作
    private AtomicBoolean preInited = new AtomicBoolean(false);
    // 是否完成正常初始化操作
    private boolean inited = false;
    // 是否主进程
    private boolean mainProcess = false;

    // 远程配置实例
    private RemoteConfig remoteConfig = new RemoteConfig();
    // 公共属性是否完成初始化
    private AtomicBoolean commonPropsDone = new AtomicBoolean(false);
    /**
     * Both URLs stay empty until preInit picks the QA or production set and applies the host
     * override.
     */
    private String eventUrl = "";                   // 事件上报地址
    private String deviceInfoUrl = "";              // 设备信息上报地址

    // 是否已读取过远程配置
    private boolean started = false;
    // 客户端提交的属性信息
    private final JSONObject commonProps = new JSONObject();
    private boolean remoteFlag = false;
    // 安装日期（yyyy-MM-dd）
    private String createDay = "";
    // WebSocket 客户端
    private WebSocketManager wsClient;

    /**
     * Returns the single instance that InstanceHolder creates when that holder class is first
     * loaded.
     */
    public static ReportCore getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Private so that InstanceHolder's field is the only instance.
     */
    private ReportCore() {
    }

    /**
     * 预初始化
     *
     * @param context Context
     * @param qaMode  {@code true} 是否测试模式
     */
    public void preInit(Context context, boolean qaMode) {

        // The flag is set before any other work, so a later init2 sees it and does not call
        // preInit again.
        preInited.set(true);
        // Start time for the init-duration check below, which is only logged when the logger is
        // enabled.
        long initBegin = System.currentTimeMillis();

        // Every later method that touches the ContentResolver, PackageManager or InstallTimeStore
        // reads this field, so those calls need preInit to have run first.
        this.context = context;
        // 保存渠道
        channel = Properties.getInstance().getChannel();
        // 上报地址
        if (qaMode) {
            // QA endpoints, chosen when qaMode is true.
            eventUrl = "https://qa.reportsdk.example/sdkdata/api/action/post";
            deviceInfoUrl = "https://qa.reportsdk.example/adsdk/api/device/deviceInfo";
        } else {
            // Production endpoints, the default.
            eventUrl = "https://evt-data-api.reportsdk.example/sdkdata/api/action/post";
            deviceInfoUrl = "https://sdk-api.reportsdk.example/adsdk/api/device/deviceInfo";
        }
        // The qb.report.host system property, when set, replaces the host of both URLs.
        eventUrl = ReportUtils.withReportHost(eventUrl);
        // initAppInfo, which follows, sets $packageName and mainProcess; ProviderUris and the
        // mainProcess branch further down read both values, so it must run before them.
        deviceInfoUrl = ReportUtils.withReportHost(deviceInfoUrl);

        // 基础数据初始化
        initAppInfo(context);

        // 初始化持久化存储
        PersistentLoader.getInstance(context);

        // 获取持久化抽象提供者
        uriProvider = new ProviderUris(Properties.getProperty("$packageName", ""));
        // 保存事件
        EventStore eventStore = new EventStore(context, uriProvider);
        // 任务执行器
        taskExecutor = new TaskThreadExecutor(context);
        // 事件数据发送
        dataSender = new DefaultDataSender(context, context.getContentResolver(), eventStore);
        // 激活（新增）用户分析
        activator = new NewUserReporter(context);
        // Same persistent store mechanism as the did and oaid creators in init2, keyed by its own
        // store name.
        hybridManager = new HybridManager(PersistentLoader.getStore("hybrid_label"));

        // 如果已经激活则保存激活时间
        long activateTime = activator.getActivateTime();
        // Zero means no activation time has been recorded, so $activateTime is only written once
        // activation has happened.
        if (activateTime != 0) {
            Properties.setProperty("$activateTime", String.valueOf(activateTime));
        }

        // 只在主进程初始化三方SDK
        if (mainProcess) {
            // thirdPartyReporter is assigned only here, so only a main-process instance has one
            // for init2 and refreshDeviceInfo to call.
            initThirdParty();
        }

        // 非主进程监听远程配置变化
        registerConfigObserver();

        // A slow init is logged as an error when it takes more than 40 ms; for example, a 55 ms
        // init logs "Take Time(55) > 40ms".
        if (ReportLogger.isEnabled()) {
            long initTime = System.currentTimeMillis() - initBegin;
            if (initTime > 40) {
                Log.e("DebugTrace", "QBReportSDK init Take Time(" + initTime + ") > 40ms");
            }
            // The appId slot is filled with an empty string because appId is not read until init2.
            ReportLogger.logDebug("QBReportSDK preinit time({}ms), appId[{}] channel[{}] qaMode[{}], version[{}] mainProcessName[{}] isMainProcess[{}] ",
                    initTime, "", channel, qaMode, "1.8.1", mainProcessName, mainProcess);
        }
    }

    /**
     * 正常初始化流程
     *
     * @param context Context
     * @param qaMode  {@code true} 是否测试模式
     */
    public void init2(Context context, boolean qaMode) {

        // Lets callers skip preInit: init2 runs it with the same qaMode when the preInited flag is
        // still false.
        if (!preInited.get()) {
            preInit(context, qaMode);
        }

        // Everything up to the timing log runs only in the main process; other processes just fall
        // through and set inited.
        if (mainProcess) {
            long initBegin = System.currentTimeMillis();
            // appId
            String appId = Properties.getProperty("$appId", "");
            // An appId must be set through Properties before init2; an empty value stops
            // initialization with a NullPointerException.
            if (TextUtils.isEmpty(appId)) {
                throw new NullPointerException("QBReport appId do not set value.");
            }
            // $packageName is written by initAppInfo, so this only fails when the package name
            // lookup there fell back to "".
            String packageName = Properties.getProperty("$packageName", "");
            if (TextUtils.isEmpty(packageName)) {
                throw new NullPointerException("QBReport pkg do not set value.");
            }

            // Starts the did and oaid creators, each backed by its own persistent store;
            // bindDeviceId later reads the resulting did.
            DeviceConfigure.startCreate(new DidCreator(context, channel,
                            PersistentLoader.getStore("did")),
                    new OaidCreator(context,
                            PersistentLoader.getStore("oaid")));

            // The WebSocket client is built only when $wsEnable is exactly "1"; any other value,
            // including unset, leaves wsClient null.
            if ("1".equals(Properties.getProperty("$wsEnable", ""))) {
                wsClient = new WebSocketManager(appId, qaMode);
                // Must follow the wsClient assignment, since startWsInit uses wsClient when the
                // did callback fires.
                bindDeviceId();
            }

            // Shared collector whose params map is filled below and read elsewhere.
            DeviceInfoCollector collector = DeviceInfoCollector.InstanceHolder.INSTANCE;

            String instanceAppId = Properties.getInstance().getAppId();
            String deviceId = Properties.getInstance().getDeviceId();
            String appVersion = Properties.getProperty("$appVersion", "");
            // This local shadows the channel field; the debug log at the end reads this.channel on
            // purpose.
            String channel = Properties.getInstance().getChannel();
            String userId = Properties.getProperty("$userId", "");
            // Built as brand-model-SDK level-release; for example brand "X", model "Y", SDK 30 and
            // release "11" give "X-Y-30-11".
            String os = Build.BRAND + "-" + Build.MODEL + "-" + Build.VERSION.SDK_INT + "-" + Build.VERSION.RELEASE;

            // A null value is left out instead of stored, and each present value goes in under
            // both its long and short key.
            if (deviceId != null) {
                collector.params.put("deviceId", deviceId);
                collector.params.put("dvId", deviceId);
            }

            if (appVersion != null) {
                collector.params.put("appVersion", appVersion);
                collector.params.put("av", appVersion);
            }

            if (channel != null) {
                collector.params.put("channel", channel);
                collector.params.put("ch", channel);
            }

            collector.params.put("osType", "android");
            collector.params.put("os", "android");
            collector.params.put("osVersion", os);
            collector.params.put("ov", os);

            if (userId != null) {
                collector.params.put("userId", userId);
            }

            if (instanceAppId != null) {
                collector.params.put("appId", instanceAppId);
            }

            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);

                // Different first-install and last-update times mean the app has been updated,
                // giving "1"; for example first 1000 and last 5000 give "1", and 1000 and 1000
                // give "0".
                String result = (packageInfo.firstInstallTime != packageInfo.lastUpdateTime) ? "1" : "0";
                collector.params.put("isUpgradeUser", result);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // "-1" marks that the package could not be looked up.
                collector.params.put("isUpgradeUser", "-1");
            }

            collector.params.put("userCycleType", "1");

            try {
                // Install time is formatted in the device's default time zone as "yyyy-MM-dd
                // HH:mm:ss".
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                PackageManager pm = context.getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
                String inDateStr = sdf.format(new Date(packageInfo.firstInstallTime));
                collector.params.put("userCreateTime", inDateStr);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure stores an empty userCreateTime instead of leaving the key unset.
                collector.params.put("userCreateTime", "");
            }
            // 初始化三方
            thirdPartyReporter.init(context, qaMode);
            // 激活上报
            activator.reportActivateWhenReady(false);

            // 安装时间
            Map<String, String> startProps = new HashMap<>(1);
            // $createTime is backed by InstallTimeStore, which initAppInfo registered, so this
            // yields the first-install epoch milliseconds as a string, or "".
            startProps.put("installTime", Properties.getProperty("$createTime", ""));
            // Goes through trackEventIfOpen, so $start is dropped unless the remote config is
            // open; this call also triggers the first remote-config read.
            trackEventIfOpen("$start", startProps);

            if (ReportLogger.isEnabled()) {
                long initTime = System.currentTimeMillis() - initBegin;
                if (initTime > 40) {
                    Log.e("DebugTrace", "QBReportSDK init Take Time(" + initTime + ") > 40ms");
                }
                ReportLogger.logDebug("QBReportSDK init time({}ms), appId[{}] channel[{}] qaMode[{}], version[{}] mainProcessName[{}] isMainProcess[{}] ",
                        initTime, "", this.channel, qaMode, "1.8.1", mainProcessName, mainProcess);
            }
        }

        // Set in every process, so isInited is true in non-main processes even though the
        // main-process block was skipped.
        inited = true;
    }

    /**
     * 是否为升级用户
     *
     * @return "0" 首次安装，"1" 升级安装，"-1" 获取失败
     */
    public String getUpgradeUser(Context context) {
        // Same rule as isUpgradeUser in init2 with the test written the other way round: equal
        // times mean a first install and give "0".
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.firstInstallTime == packageInfo.lastUpdateTime ? "0" : "1";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "-1";
        }
    }

    /**
     * 非主进程注册远程配置变化的观察者
     */
    private void registerConfigObserver() {
        // Only non-main processes observe the configs URI; the main process is the one that writes
        // it in setRemoteConfig.
        if (!mainProcess) {
            // The no-argument Handler binds to the calling thread's Looper, so preInit must be
            // called on a thread that has one when not in the main process.
            Handler handler = new Handler();
            RemoteConfigObserver configObserver = new RemoteConfigObserver(handler);
            // notifyForDescendants is true, so changes under the configs URI also reach the
            // observer.
            context.getContentResolver().registerContentObserver(uriProvider.getConfigsUri(), true, configObserver);
        }
    }

    private void bindDeviceId() {
        // The did may not exist yet, so the client is started from the callback once
        // DeviceConfigure supplies it.
        DeviceConfigure.get("did", this::startWsInit);
    }

    /**
     * @param did 设备 ID
     */
    private void startWsInit(String did) {
        // Receives the did from the DeviceConfigure callback.
        ReportLogger.logDebug("QBReportSDK#startWsInit 异步获取 did {} ", did);
        // The device id is used as the WebSocket user id, and the client is only started after
        // that id is set.
        wsClient.setUserId(did);
        wsClient.start();
    }

    /**
     * 初始化三方上报 SDK，失败时使用空实现
     */
    private void initThirdParty() {

        try {
            // Catching Throwable covers errors such as a missing adapter class, not only
            // exceptions.
            thirdPartyReporter = ReyunAdapter.getInstance();
        } catch (Throwable t) {
            // Logs the failure before falling back to the no-op reporter below.
            ReportLogger.logError(t, "初始化第三方上报SDK完成");
            // A no-op reporter so that init2 and refreshDeviceInfo can call thirdPartyReporter
            // without checking it.
            thirdPartyReporter = new ReportInitializer() {
                @Override
                public void init(Context context, boolean qaModel) {
                }

                @Override
                public void updateDeviceInfo(Context context) {
                }
            };
        }
    }


    /**
     * 刷新设备信息
     */
    public void refreshDeviceInfo() {

        // 广告SDK刷新设备信息
        thirdPartyReporter.updateDeviceInfo(context);
        // 激活重试
        if (activator != null) {
            // Retries the activation report with true, where init2 passes false.
            activator.reportActivateWhenReady(true);
        }
    }

    /**
     * Requires the four tt properties to be set; each empty one throws a NullPointerException
     * whose message names the missing key, checked in the order shown.
     */
    public void sendHybridEvent(int ttHyBridType, Runnable runnable) {
        if (hybridManager != null) {
            String identity = Properties.getProperty("ttIdentity", "");
            String gameRole = Properties.getProperty("ttRoleid", "");
            String securityKey = Properties.getProperty("ttSecuritykey", "");
            String siteId = Properties.getProperty("ttSiteid", "");
            if (TextUtils.isEmpty(identity)) {
                throw new NullPointerException("please Properties.setProperty(Properties.TT_IDENTITY, \"头条identity\")");
            }
            if (TextUtils.isEmpty(gameRole)) {
                throw new NullPointerException("please Properties.setProperty(Properties.TT_ROLEID, \"头条role_id\")");
            }
            if (TextUtils.isEmpty(securityKey)) {
                throw new NullPointerException("please Properties.setProperty(Properties.TT_SECURITYKEY, \"头条security_key\")");
            }
            if (TextUtils.isEmpty(siteId)) {
                throw new NullPointerException("please Properties.setProperty(Properties.TT_SITEID, \"头条site_id\")");
            }
            // Dispatching happens only after all four checks pass.
            hybridManager.dispatch(ttHyBridType);
        } else {
            // Reached when preInit has not built hybridManager; the message is logged directly
            // through the logger's config rather than through ReportLogger.logDebug.
            LogSupport.LogConfig logger = (LogSupport.LogConfig) ReportLogger.logger;
            if (logger.loggable) {
                String tag = logger.tagName;
                // Captures the current stack so that the calling method can be named in the log
                // line.
                StackTraceElement[] stackTrace = new Throwable().fillInStackTrace().getStackTrace();
                StringBuilder builder = new StringBuilder();
                // 跳过日志类自身的栈帧，找到调用者
                int index = 2;
                String caller;
                while (true) {
                    if (index >= stackTrace.length) {
                        // Falls back to "<unknown>" when every remaining frame belongs to the
                        // logger class.
                        caller = "<unknown>";
                        break;
                    }
                    if (!stackTrace[index].getClassName().equals(logger.className)) {
                        String className = stackTrace[index].getClassName();
                        // The package is cut at the last '.', then everything up to the last '$'
                        // is dropped; for example "a.b.Outer$Inner" becomes "Inner", which is
                        // joined with "." and the method name.
                        String simpleName = className.substring(className.lastIndexOf('.') + 1);
                        caller = TextHelper.join(simpleName.substring(simpleName.lastIndexOf('$') + 1), ".")
                                .append(stackTrace[index].getMethodName()).toString();
                        break;
                    }
                    index++;
                }
                // Log line format is "[threadId] caller: message".
                Log.i(tag,
                        builder.append("[").append(Thread.currentThread().getId()).append("] ").append(caller).append(": ")
                                .append("Core#OnHyBrid ttHyBridManager == null").toString());
            }
        }

    }

    /**
     * Ignored silently before preInit, when there is no manager.
     */
    public void setHybridState(int hybridState) {
        if (hybridManager != null) {
            hybridManager.setState(hybridState);
        }
    }


    /**
     * Reports state 0 when no manager exists yet.
     */
    public int getHybridState() {
        if (hybridManager != null) {
            return hybridManager.getState();
        }
        return 0;
    }

    /**
     * 处理登录的用户信息
     *
     * @param userId   唯一用户标识
     * @param argMaps  扩展参数 （action_type、register_time 为特殊参数 ，其余为自定义参数）
     */
    public void onLogin(final String userId, final Map<String, String> argMaps) {
        // An empty userId is only warned about: neither $userId nor any login record is written.
        if (TextUtils.isEmpty(userId)) {
            ReportLogger.logWarn("QBReport onLogin userId empty.");
            return;
        }

        // Stored synchronously, so getCommonProperties reports the new $user_id even before the
        // queued task runs.
        Properties.setProperty("$userId", userId);

        // The login record is built and sent on the task executor, so taskExecutor must exist and
        // preInit must already have run.
        taskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    long ts = System.currentTimeMillis();
                    JSONObject dataJson = new JSONObject();
                    // Record id is a random UUID with its dashes removed, giving 32 hex
                    // characters.
                    dataJson.put("id", UUID.randomUUID().toString().replace("-", ""));
                    dataJson.put("ts", ts);
                    dataJson.put("type", "user");
                    dataJson.put("user_id", userId);

                    JSONObject extraProps = new JSONObject();
                    // Device identifiers from DeviceConfigure go under extra_props with these
                    // keys.
                    extraProps.put("pId", DeviceConfigure.getImei(context));
                    extraProps.put("pId3", DeviceConfigure.getImei2(context));
                    extraProps.put("pId2", DeviceConfigure.getAndroidID(context));
                    extraProps.put("pId1", DeviceConfigure.getOaid());
                    dataJson.put("extra_props", extraProps);

                    // 填值，不做修改，以客户传递的为准
                    if (argMaps != null && !argMaps.isEmpty()) {
                        // Caller entries are written after the base fields, so an argMaps key such
                        // as "type" or "user_id" replaces the value set above.
                        for (String key : argMaps.keySet()) {
                            dataJson.put(key, argMaps.get(key));
                        }
                    }

                    // action_type 为空时默认 2，否则尽量转为 int
                    String actionType = dataJson.optString("action_type", "");
                    if (TextUtils.isEmpty(actionType)) {
                        // A missing or empty action_type defaults to the number 2.
                        dataJson.put("action_type", 2);
                    } else {
                        try {
                            // Numeric text becomes an int, for example "5" becomes 5; text like
                            // "abc" fails to parse and stays a string.
                            dataJson.put("action_type", Integer.valueOf(actionType));
                        } catch (Exception ignored) {
                        }
                    }

                    // register_time 不为空时尽量转为 long
                    String registerTime = dataJson.optString("register_time", "");
                    if (!TextUtils.isEmpty(registerTime)) {
                        try {
                            // Numeric register_time text becomes a long, for example "12345"
                            // becomes 12345L; text that does not parse is kept as it is.
                            dataJson.put("register_time", Long.valueOf(registerTime));
                        } catch (Exception ignored) {
                        }
                    }

                    // Written last, so it replaces any last_login_time given in argMaps; uses the
                    // "yyyy-MM-dd HH:mm:ss" timeFormat.
                    dataJson.put("last_login_time", timeFormat.format(new Date(ts)));

                    if (ReportLogger.isEnabled()) {
                        ReportLogger.logDebug("onLogin {}", dataJson.toString());
                    }

                    // Passes true for the flag that sendEvent derives from the realtime event
                    // list.
                    dataSender.send("", dataJson, true);

                } catch (JSONException e) {
                    // A JSON failure is logged and the login record is dropped.
                    ReportLogger.logError(e, "");
                }
            }
        });
    }

    public boolean isInited() {
        return inited;
    }

    public boolean isMainProcess() {
        return mainProcess;
    }

    /**
     * Decides whether trackEventIfOpen, including the $start event, sends anything.
     */
    public boolean isRemoteOpen() {
        return remoteConfig.isOpen();
    }

    /**
     * 从缓存中获取远程配置
     */
    public void fetchRemoteConfig() {
        // Reads the cached config rows; each row's config column goes to setData, so with several
        // rows the last one read is what remains.
        try {
            Cursor cursor = context.getContentResolver().query(uriProvider.getConfigsUri(), null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String dataString = cursor.getString(cursor.getColumnIndex(ProviderUris.configName));
                    ReportLogger.logDebug("Core#getRemoteConfig: config {}", dataString);
                    remoteConfig.setData(dataString);
                    ReportLogger.logDebug("Core#getRemoteConfig: config setData {}", remoteConfig);
                }
                // The cursor is closed after the last row; any exception from the query or reads
                // is logged and the current config is kept.
                cursor.close();
            }
        } catch (Exception e) {
            ReportLogger.logError(e, "");
        }
    }

    /**
     * 设置远程配置信息
     *
     * @param open           是否开启上报功能
     * @param internalSec    批量提交的时间间隔，单位：秒
     * @param batchSize      批量提交的数量
     * @param realtimeEvents 实时上报的事件列表
     */
    public void setRemoteConfig(boolean open, int internalSec, int batchSize, List<String> realtimeEvents) {
        // When all four values match the current config, nothing is written, so the provider is
        // not rewritten with the same data.
        if (remoteConfig.isOpen() == open &&
                remoteConfig.getInternal() == internalSec &&
                remoteConfig.getBatch() == batchSize &&
                ReportUtils.isSameList(remoteConfig.getRealtimeEvents(), realtimeEvents)) {
            ReportLogger.logDebug("Core#setRemoteConfig: Not change");
            return;
        }

        // The in-memory config is updated before persisting, so this process sees the new values
        // at once.
        remoteConfig.setOpen(open);
        remoteConfig.setInternal(internalSec);
        remoteConfig.setBatch(batchSize);
        remoteConfig.setRealtimeEvents(realtimeEvents);

        JSONObject json = new JSONObject();
        try {
            json.put("open", open);
            json.put("internal", internalSec);
            json.put("batch", batchSize);
            // realtime_event is left out when the list is null or empty.
            if (realtimeEvents != null && realtimeEvents.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                int size = realtimeEvents.size();
                for (int i = 0; i < size; i++) {
                    jsonArray.put(realtimeEvents.get(i));
                }
                json.put("realtime_event", jsonArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logs the serialized config before it is stored.
        ReportLogger.logDebug("Core#setRemoteConfig: json {}", json.toString());

        ContentValues cv = new ContentValues();
        cv.put(ProviderUris.configName, json.toString());
        // Persisted under the configs URI; non-main processes observe that URI and reload through
        // fetchRemoteConfig.
        context.getContentResolver().insert(uriProvider.getConfigsUri(), cv);
    }

    /**
     * 获取激活时间
     *
     * @return long 激活时间
     */
    public long getActivateTime() {
        // Gives 0 before preInit has created the activation reporter.
        if (activator != null) {
            return activator.getActivateTime();
        }
        return 0;
    }

    public int getBatchSize() {
        return remoteConfig.getBatch();
    }

    public long getInternalMillis() {
        // The interval is stored in seconds; multiplying by 1000L does the math in long, so 30
        // gives 30000 ms.
        return remoteConfig.getInternal() * 1000L;
    }

    public List<String> getRealtimeEvents() {
        return remoteConfig.getRealtimeEvents();
    }

    /**
     * Empty until preInit has run.
     */
    public String getEventUrl() {
        return eventUrl;
    }

    public String getDeviceInfoUrl() {
        return deviceInfoUrl;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 获取公共参数
     *
     * @return 公共属性
     */
    public JSONObject getCommonProperties() {
        // Device fields are filled once, runtime fields each call; the shared commonProps object
        // itself is returned, so callers see later updates to it.
        initCommonProps();
        putRuntimeProps();
        if (ReportLogger.isEnabled()) {
            ReportLogger.logDebug("commonProperties {}", commonProps.toString());
        }
        return commonProps;
    }

    /**
     * 事件上报
     *
     * @param event 事件名
     * @param props 扩展参数
     */
    public void trackEvent(final String event, final Map<String, String> props) {
        // Events with an empty name are dropped without touching the remote config.
        if (TextUtils.isEmpty(event)) {
            return;
        }
        // The first track call loads the cached remote config before sending.
        startOnce();
        // Sent whether or not the remote config is open, unlike trackEventIfOpen.
        sendEvent(event, props);

    }

    /**
     * 只在远程配置打开的情况下上报事件
     *
     * @param event 事件名
     * @param props 扩展参数
     */
    public void trackEventIfOpen(final String event, final Map<String, String> props) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        startOnce();
        // The config has already been loaded by startOnce, so the open flag reflects cached data.
        if (!isRemoteOpen()) {
            ReportLogger.logDebug("QBReport onTrace not open.");
            return;
        }
        sendEvent(event, props);
    }

    private void startOnce() {
        // started is set before the fetch, so a failed read is not retried on the next track call.
        if (started) {
            return;
        }

        started = true;
        // 首次上报时获取远程配置
        fetchRemoteConfig();
    }

    private void sendEvent(final String event, final Map<String, String> props) {
        // Built on the task executor; ts is taken when the task runs, not when trackEvent was
        // called.
        taskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    long ts = System.currentTimeMillis();
                    JSONObject dataJson = new JSONObject();
                    dataJson.put("id", UUID.randomUUID().toString().replace("-", ""));
                    dataJson.put("ts", ts);
                    dataJson.put("event", event);
                    dataJson.put("type", "event");
                    dataJson.put("event_type", "action");
                    // "1" when the event falls on the install day or the day cannot be worked out.
                    dataJson.put("is_first_day", isFirstDay(ts) ? "1" : "0");
                    if (props != null && !props.isEmpty()) {
                        // Props are nested under extra_props, and the key is left out when props
                        // is null or empty.
                        dataJson.put("extra_props", new JSONObject(props));
                    }
                    if (ReportLogger.isEnabled()) {
                        ReportLogger.logDebug("onTrace {}", dataJson.toString());
                    }
                    // The send flag is true only for events named in the remote config's realtime
                    // list.
                    dataSender.send("", dataJson, getRealtimeEvents().contains(event));
                } catch (JSONException e) {
                    ReportLogger.logError(e, "");
                }
            }
        });
    }

    /**
     * 判断给定时间是否与安装日期为同一天
     *
     * @return true 表示同一天或无法判断
     */
    private boolean isFirstDay(long ts) {
        // 确保 createDay 一定有值
        if (TextUtils.isEmpty(createDay)) {
            // With no known install time, every event counts as first-day.
            String firstInstallTime = Properties.getProperty("$createTime", "");
            if (TextUtils.isEmpty(firstInstallTime)) {
                return true;
            }

            if (dayFormat == null) {
                // 仅首次使用时创建
                dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            }

            // The install day is cached in createDay, so later calls skip this block.
            createDay = dayFormat.format(Long.parseLong(firstInstallTime));
            if (TextUtils.isEmpty(createDay)) {
                return true;
            }
        }

        try {
            if (dayFormat == null) {
                // 仅首次使用时创建
                dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            }
            // For example, an install day of "2000-01-01" matches an event on that day and gives
            // true, while an event on the next day gives false.
            String currDay = dayFormat.format(ts);
            return createDay.equals(currDay);
        } catch (Exception e) {
            ReportLogger.logError(e, "");
        }
        // A formatting failure is logged and treated as first-day.
        return true;
    }

    private void putRuntimeProps() {
        // Locks the same object as initCommonProps so that the two never write commonProps at the
        // same time.
        synchronized (commonProps) {
            try {
                // These fields are rewritten on every call; an unset property gives "".
                commonProps.put("$network", ReportUtils.getNetworkType(context));
                commonProps.put("$user_id", Properties.getProperty("$userId", ""));
                commonProps.put("$ad_version", Properties.getProperty("$adVersion", ""));
                commonProps.put("$mon_version", Properties.getProperty("$monVersion", ""));
                commonProps.put("$task_version", Properties.getProperty("$taskVersion", ""));
                commonProps.put("$content_version", Properties.getProperty("$contentVersion", ""));
                commonProps.put("$country", Properties.getProperty("$country", ""));
                commonProps.put("$ip", Properties.getProperty("$ip", ""));
                commonProps.put("$province", Properties.getProperty("$province", ""));
                commonProps.put("$city", Properties.getProperty("$city", ""));
            } catch (JSONException e) {
                ReportLogger.logError(e, "");
            }
        }
    }

    /**
     * 公共属性 commonProperties 只需要初始化一次
     */
    private void initCommonProps() {
        // getAndSet lets only the first caller build the static fields; every later call returns
        // at once.
        if (commonPropsDone.getAndSet(true)) {
            return;
        }
        synchronized (commonProps) {
            try {
                // A null manufacturer or an empty model falls back to "UNKNOWN"; present values
                // are trimmed.
                commonProps.put("$manufacturer", Build.MANUFACTURER == null ? "UNKNOWN" : Build.MANUFACTURER.trim());
                String model = Build.MODEL;
                if (TextUtils.isEmpty(model)) {
                    commonProps.put("$model", "UNKNOWN");
                } else {
                    commonProps.put("$model", model.trim());
                }
                commonProps.put("$os", "android");
                commonProps.put("$device_id", Properties.getProperty("$deviceId", ""));
                commonProps.put("$os_version", Build.VERSION.RELEASE == null ? "UNKNOWN" : Build.VERSION.RELEASE);
                commonProps.put("$app_version", Properties.getProperty("$appVersion", ""));
                commonProps.put("$channel", Properties.getProperty("$channel", ""));

            } catch (JSONException e) {
                ReportLogger.logError(e, "");
                // A JSON failure here skips the screen size step as well.
                return;
            }
            try {
                // Uses the display's real size, including system bars.
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();
                int rotation = display.getRotation();
                Point point = new Point();
                display.getRealSize(point);
                int width = point.x;
                int height = point.y;

                // ReportUtils picks width or height from the real size based on the rotation, so
                // the recorded dimensions do not depend on how the device was held.
                commonProps.put("$screen_width", ReportUtils.selectValueInverse(rotation, width, height));
                commonProps.put("$screen_height", ReportUtils.selectValue(rotation, width, height));
            } catch (Exception e) {
                // On any failure reading the display, falls back to the resources' DisplayMetrics,
                // as long as resources are available.
                try {
                    if (context.getResources() != null) {
                        DisplayMetrics dm = context.getResources().getDisplayMetrics();
                        commonProps.put("$screen_width", dm.widthPixels);
                        commonProps.put("$screen_height", dm.heightPixels);
                    }
                } catch (JSONException ee) {
                    ReportLogger.logError(ee, "");
                }
            }
        }
    }

    private void initAppInfo(Context context) {
        String pkg;
        try {
            // The package name comes from the application context; a failure stores "" and later
            // makes init2 throw.
            pkg = context.getApplicationContext().getPackageName();
        } catch (Exception e) {
            pkg = "";
            ReportLogger.logError(e, "Exception getting app packageName");
        }

        Properties.setProperty("$packageName", pkg);

        String appVersion;
        try {
            // An unreadable version name becomes "".
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkg, 0);

            appVersion = packageInfo.versionName;

        } catch (Exception e) {
            appVersion = "";
            ReportLogger.logError(e, "Exception getting app version name");
        }
        Properties.setProperty("$appVersion", appVersion);
        // The process name decides whether this is the main process.
        mainProcessName = ReportUtils.getProcessName(context);
        // When no process name is found, the name is read from the
        // com.qb.report.android.MainProcessName meta-data entry, which may also be absent and
        // leave null.
        if (TextUtils.isEmpty(mainProcessName)) {
            // 进程名为空时从 meta-data 读取主进程名称
            Bundle metaData = null;
            try {
                metaData = context.getApplicationContext().getPackageManager()
                        .getApplicationInfo(pkg, PackageManager.GET_META_DATA).metaData;
            } catch (PackageManager.NameNotFoundException e) {
                ReportLogger.logError(e, "");
            }
            if (metaData == null) {
                metaData = new Bundle();
            }
            mainProcessName = metaData.getString("com.qb.report.android.MainProcessName");
        }
        Properties.setProperty("$mainProcessName", mainProcessName);
        // mainProcess drives the third-party setup, the config observer and all of init2's
        // main-process work.
        mainProcess = ReportUtils.isMainProcess(context, mainProcessName);
        Properties.setProperty("$isMainProcess", String.valueOf(mainProcess));
        // $createTime is backed by a store instead of a fixed value, so the install time is worked
        // out only when it is read.
        Properties.setPropertyStore("$createTime", new InstallTimeStore());

    }

    /**
     * The instance is created when this holder class is first loaded, which happens on the first
     * getInstance call.
     */
    public static final class InstanceHolder {
        private static final ReportCore instance = new ReportCore();

        public static ReportCore getInstance() {
            return instance;
        }
    }

    /**
     * Supplies $createTime as the app's first-install time in epoch milliseconds.
     */
    public static class InstallTimeStore extends Properties.NewSingleStore {
        @Override
        public String getActual() {
            // A zero or failed lookup gives "" instead of "0", which isFirstDay and the $start
            // event treat as unknown.
            try {
                long firstInstallTime = getFirstInstallTime();
                if (ReportLogger.isEnabled()) {
                    ReportLogger.logDebug("AppInstallTimeStore FirstInstallTime {}", firstInstallTime);
                }
                if (firstInstallTime != 0) {
                    return String.valueOf(firstInstallTime);
                }
            } catch (Exception ignored) {
            }
            return "";
        }

        private long getFirstInstallTime() {
            try {
                // Reads the singleton's context, so before preInit the lookup fails, is caught and
                // returns 0.
                Context context = ReportCore.getInstance().getContext();
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }
    }

    /**
     * Registered only in non-main processes by registerConfigObserver.
     */
    public static class RemoteConfigObserver extends ContentObserver {

        public RemoteConfigObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            // Each change notification re-reads the whole config from the provider.
            super.onChange(selfChange);
            // 后台配置变化了，触发更新配置
            ReportCore.getInstance().fetchRemoteConfig();
            ReportLogger.logDebug("Core#getRemoteConfig: PersonContentObserer {}", selfChange);
        }
    }
}
