/*
 * Receives an event name, its JSON result and a success flag.
 */
package com.qb.report;

import org.json.JSONObject;

public interface ResultCallback {
    void onResult(String eventName, JSONObject result, boolean success);
}
