// Stand-in for UMeng's configuration entry (com.umeng.commonsdk.UMConfigure). No OAID provider exists
// on this host, so getOaid answers that none is available (null).
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {

    public static void getOaid(Context context, OnGetOaidListener listener) {
        listener.onGetOaid(null);
    }
}
