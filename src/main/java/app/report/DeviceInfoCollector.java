/*
 * Gathers device identifiers and the package name from the report library into a map with short
 * keys. InstanceHolder holds one shared instance, and its params map is reused by every call. Each
 * call overwrites the same keys and returns the same map object, not a new copy.
 */
package app.report;

import android.content.Context;
import android.text.TextUtils;

import com.qb.report.DeviceConfigure;
import com.qb.report.Properties;

import java.util.HashMap;

public class DeviceInfoCollector {

    public HashMap<String, String> params = new HashMap<>();

    private DeviceInfoCollector() {

    }

    public HashMap<String, String> collectDeviceInfo(Context context) {
        String imei = DeviceConfigure.getImei(context);
        String oaid = DeviceConfigure.getOaid();
        String androidID = DeviceConfigure.getAndroidID(context);
        String imei2 = DeviceConfigure.getImei2(context);
        String deviceID = DeviceConfigure.getDid();
        String pkg = Properties.getInstance().getPackageName();
        // A missing or empty value is stored as an empty string, so pId, pId1, pId2, pId3, dId and
        // pkg are always present after a call.
        if (!TextUtils.isEmpty(imei)) {
            params.put("pId", imei);
        } else {
            params.put("pId", "");
        }
        if (!TextUtils.isEmpty(oaid)) {
            params.put("pId1", oaid);
        } else {
            params.put("pId1", "");
        }
        if (!TextUtils.isEmpty(androidID)) {
            params.put("pId2", androidID);
        } else {
            params.put("pId2", "");
        }
        if (!TextUtils.isEmpty(imei2)) {
            params.put("pId3", imei2);
        } else {
            params.put("pId3", "");
        }
        if (!TextUtils.isEmpty(deviceID)) {
            params.put("dId", deviceID);
        } else {
            params.put("dId", "");
        }
        if (!TextUtils.isEmpty(pkg)) {
            params.put("pkg", pkg);
        } else {
            params.put("pkg", "");
        }
        long activateTime = Properties.getInstance().getServerActivateTime();
        // activeDate is added only for a nonzero time; a later zero leaves any earlier entry in
        // place, since nothing removes it.
        if (activateTime != 0) {
            params.put("activeDate", String.valueOf(activateTime));
        }
        return params;
    }

    public static class InstanceHolder{
        public static DeviceInfoCollector INSTANCE = new DeviceInfoCollector();
    }

}
