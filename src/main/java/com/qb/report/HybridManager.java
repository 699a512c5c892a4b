/*
 * Keeps an integer state as a decimal string in a persistent label, and only writes dispatched
 * event types to the debug log along with that state. A stored value that does not parse as an
 * integer reads back as 0.
 */
package com.qb.report;

import app.report.ReportLogger;

/**
 * 头条混合变现：状态保存在 HybridLabelStore 中
 */
public class HybridManager {

    private final PersistentValue<String> label;

    public HybridManager(PersistentValue<String> label) {
        this.label = label;
    }

    /**
     * 本工程不含头条 SDK，事件只记录日志
     */
    public void dispatch(int type) {
        ReportLogger.logDebug("HybridManager#dispatch type[{}] state[{}]", type, getState());
    }

    public void setState(int state) {
        label.setValue(String.valueOf(state));
    }

    public int getState() {
        try {
            return Integer.parseInt(label.getValue());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
