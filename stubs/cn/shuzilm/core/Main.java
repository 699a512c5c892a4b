// Stand-in for the Shuzilm device-id SDK (cn.shuzilm.core.Main), which cannot be had here. It answers
// getQueryID, as the SDK does, on a background thread, with an id derived on the device from its
// Android id, package name and app key.
package cn.shuzilm.core;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Main {

    public static void init(Context context, String publicKey) {
    }

    public static void getQueryID(Context context, String appKey, String extra, int type, Listener listener) {
        String seed = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                + "|" + context.getPackageName() + "|" + appKey;
        String id = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        new Thread(() -> listener.handler(id), "shuzilm-query").start();
    }
}
