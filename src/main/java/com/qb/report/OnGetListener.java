/*
 * Single-method interface, so callers can pass a lambda that takes the fetched string.
 */
package com.qb.report;

/**
 * DeviceConfigure 取值回调
 */
public interface OnGetListener {
    void onGet(String value);
}
