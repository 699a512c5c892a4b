/*
 * Sets up process-wide state when the application starts. It stores the instance in a companion
 * property, starts MMKV and hands its default store to AppPrefs, and reads the channel metadata.
 * Then, only in the main process, it prepares the bundled SQLite database and registers global UI
 * hooks. The database step tries to open the database file read-only; if that fails it recreates
 * the directory, removes any leftover file and asks DatabaseHelper to copy the database in.
 * Analytics is set up only when the stored agreement flag is true, followed by lifecycle
 * callbacks, refresh defaults and a block of build-info log lines.
 */
package com.pelvirio.wswdw

import android.app.Application
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.text.TextUtils
import android.util.Log
import app.core.AppHolder
import app.core.shared.AppLifecycleCallbacks
import app.core.SharedInstance
import app.common.Analytics
import app.common.AppPrefs
import app.common.LogUtil
import app.core.shared.data.DatabaseHelper
import app.core.shared.data.DatabaseManager
import cn.thinkingdata.android.ThinkingAnalyticsSDK
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.utils.UMUtils
import java.io.File
import java.io.IOException
import kotlin.properties.Delegates

class App : Application() {

    @JvmField
    var startedActivityCount = 0

    @JvmField
    var foregroundTime = 0L

    companion object {
        /**
         * Delegates.notNull makes any read before onCreate assigns it throw IllegalStateException.
         */
        var instance: App by Delegates.notNull()
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first so that anything later in onCreate, such as the analytics setup, can read
        // App.instance.
        instance = this
        MMKV.initialize(this)
        // defaultMMKV needs MMKV.initialize to have run first, so these two lines must keep this
        // order.
        AppPrefs.mmkv = MMKV.defaultMMKV()
        // 获取友盟的渠道号
        try {
            val applicationInfo =
                packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            applicationInfo.metaData.getString("UMENG_CHANNEL")
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // The ?. and ?: chain reads a missing store or a missing key as false, so analytics stays
        // off until the flag has been saved as true.
        val agree = AppPrefs.mmkv?.decodeBool("AGREE_PRIVATE_FLAG", false) ?: false
        // Only the main process does the database and UI setup; any other process of the app stops
        // after MMKV and the agreement flag.
        if (UMUtils.isMainProgress(this)) {
            val dbHelper = DatabaseHelper(this)
            // Set before the check, so DatabaseManager holds the helper whether or not a copy is
            // needed.
            DatabaseManager.databaseHelper = dbHelper
            Log.i("devuser", "DatabaseManager#createDataBase")
            var checkDB: SQLiteDatabase? = null
            try {
                // The read-only open only serves as an existence check: a SQLiteException leaves
                // checkDB null, which later triggers the copy.
                checkDB = SQLiteDatabase.openDatabase(
                    "/data/data/com.pelvirio.nlxfw/databases/cy_study.db",
                    null,
                    SQLiteDatabase.OPEN_READONLY
                )
            } catch (ignore: SQLiteException) {
            }
            // Closed at once; only whether the open succeeded is kept, in checkComplete.
            checkDB?.close()
            val checkComplete = checkDB != null
            Log.i("devuser", "DatabaseManager#createDataBase $checkComplete")
            if (!checkComplete) {
                Log.i("devuser", "DatabaseManager#createDataBase copy start")
                try {
                    val file = File("/data/data/com.pelvirio.nlxfw/databases/")
                    if (!file.exists()) file.mkdirs()
                    val dbFile = File("/data/data/com.pelvirio.nlxfw/databases/cy_study.db")
                    // A file that failed to open is removed before copyDatabase runs.
                    if (dbFile.exists()) dbFile.delete()
                    dbHelper.copyDatabase()
                    Log.i("devuser", "DatabaseManager#createDataBase copy finish")
                } catch (error: IOException) {
                    // The IOException becomes an Error that nothing here catches, so a failed copy
                    // ends app start-up instead of running on without the database.
                    throw Error("数据库创建失败")
                }
            }
            // When the flag is false, Analytics.sdk is left untouched here.
            if (agree) {
                // 未配置 TA 参数时不初始化
                if (!TextUtils.isEmpty("") && !TextUtils.isEmpty("")) {
                    Analytics.sdk = ThinkingAnalyticsSDK.sharedInstance(
                        instance,
                        "",
                        "https://ta-api.analytics.example"
                    )
                }
            }
            registerActivityLifecycleCallbacks(AppLifecycleCallbacks(this@App))
            // 初始化全局设置
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(AppHolder(this@App))
            SmartRefreshLayout.setDefaultRefreshFooterCreator(SharedInstance.instance)
            // Fixed build and configuration values, logged one per line under the BaseInfo tag.
            LogUtil.log("BaseInfo", "VERSION_NAME:1.0.0")
            LogUtil.log("BaseInfo", "VERSION_CODE:100")
            LogUtil.log("BaseInfo", "QBAD_APP_ID:YOUR_QBAD_APP_ID")
            LogUtil.log("BaseInfo", "UMENG_KEY:")
            LogUtil.log("BaseInfo", "BUGLY_ID:")
            LogUtil.log("BaseInfo", "BUGLY_APP_KEY:")
            LogUtil.log("BaseInfo", "TRACKING_KEY:")
            LogUtil.log("BaseInfo", "TXC_APP_ID:YOUR_TXC_APP_ID")
            LogUtil.log("BaseInfo", "TA_APP_ID:")
            LogUtil.log("BaseInfo", "ADSDK_VERSION:2.13.3")
            LogUtil.log("BaseInfo", "REPORT_SDK_VERSION:1.8.1")
            LogUtil.log("BaseInfo", "REYUN_ADAPTER_VERSION:1.8.1")
            LogUtil.log("BaseInfo", "WX_APP_ID:")
            LogUtil.log("BaseInfo", "USER_AGREEMENT_URL:http://www.agreement.example/nlxfw/protocol/white/user.html")
            LogUtil.log("BaseInfo", "PRIVACY_AGREEMENT_URL:http://www.agreement.example/nlxfw/protocol/white/privacy.html")
        }
    }

}
