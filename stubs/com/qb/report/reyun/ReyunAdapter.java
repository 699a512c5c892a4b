// Stand-in for the optional Reyun ad-tracking adapter (com.qb.report.reyun.ReyunAdapter): an ads
// service, so init and updateDeviceInfo do nothing.
package com.qb.report.reyun;

import android.content.Context;

import app.report.ReportInitializer;

public class ReyunAdapter implements ReportInitializer {

    private static final ReyunAdapter INSTANCE = new ReyunAdapter();

    public static ReyunAdapter getInstance() {
        return INSTANCE;
    }

    @Override
    public void init(Context context, boolean isDebug) {
    }

    @Override
    public void updateDeviceInfo(Context context) {
    }
}
