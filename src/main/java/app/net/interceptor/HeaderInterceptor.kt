/*
 * Adds common headers to each outgoing request: a channel taken from manifest meta-data, the
 * platform, a timestamp, the app version, the device and OS version, a fresh request id, a device
 * code and the stored token. The device code is read from AppPrefs. It is fetched from
 * DeviceConfigure only when the privacy-agreement flag is set and no real code is stored.
 * Otherwise it falls back to a fixed placeholder.
 */
package app.net.interceptor

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import app.common.AppPrefs
import com.pelvirio.wswdw.App
import com.qb.report.DeviceConfigure
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import java.io.IOException
import java.util.UUID

/*
公共请求头拦截器
 */
class HeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The cast requires the chain to be OkHttp's RealInterceptorChain; any other Chain throws
        // ClassCastException.
        val realChain = chain as RealInterceptorChain
        var request = realChain.request()
        val builder = request.newBuilder()
        // channel stays empty when the package lookup throws or the UMENG_CHANNEL entry is
        // missing, so the header never carries the text null.
        var channel: String? = ""
        val info: ApplicationInfo
        try {
            info = App.instance.packageManager
                .getApplicationInfo(App.instance.packageName, PackageManager.GET_META_DATA)
            channel = info.metaData.getString("UMENG_CHANNEL")
            if (channel == null) {
                channel = ""
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // Milliseconds since the epoch, taken once for each request.
        val ts=System.currentTimeMillis()
        builder.addHeader("channel", "$channel")
        builder.addHeader("platform", "android")
        builder.addHeader("ts", "$ts")
        builder.addHeader("appVersion", getVersionName(App.instance))
        builder.addHeader("device", Build.BRAND+" "+Build.MODEL)
        builder.addHeader("osVersion", Build.VERSION.RELEASE)
        builder.addHeader("appId", "YOUR_APP_ID")
        // A new random UUID on each pass through this interceptor, so every request gets its own
        // id.
        builder.addHeader("requestId", UUID.randomUUID().toString())
        var deviceCode = AppPrefs.getString("DEVICE_ID")//设备id
        // DeviceConfigure is asked only after consent, and a stored placeholder counts as missing.
        // Example: if the stored value is empty and getDid returns empty, the placeholder is
        // saved; the next request sees the placeholder and asks again, until a real id is returned
        // and saved.
        if(AppPrefs.getBoolean("AGREE_PRIVATE_FLAG")){
            if (TextUtils.isEmpty(deviceCode)  || "ffffffffffffffffffffffff" == deviceCode) {
                //无 设备id时，通过工具类获取
                //取缓存的设备id
                val device = DeviceConfigure.getDid()
                if (!TextUtils.isEmpty(device)) {
                    deviceCode = device  //设备唯一id
                } else {
                    deviceCode = "ffffffffffffffffffffffff"
                }
                AppPrefs.putString("DEVICE_ID", deviceCode)//设备id
            }
        }else{
            // Without consent nothing is fetched or saved; an empty stored value is replaced by
            // the placeholder for this request only.
            if (TextUtils.isEmpty(deviceCode)) {
                deviceCode = "ffffffffffffffffffffffff"
            }
        }
        builder.addHeader("deviceCode", deviceCode)
        builder.addHeader("token", AppPrefs.getString("USER_TOKEN"))
        request = builder.build()
        return realChain.proceed(request)
    }

    /**
     * Returns the installed package's versionName, or an empty string when the lookup throws
     * NameNotFoundException.
     */
    fun getVersionName(context: Context): String {
        val packageManager = context.packageManager
        var packageInfo: PackageInfo
        var versionName = ""
        try {
            packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            versionName = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionName
    }

}
