/*
 * Builds the events and configs table URIs by appending one path segment to a base content URI
 * derived from the package name. EventStore uses the events URI.
 */
package com.qb.report;

import android.net.Uri;

/**
 * QBDataContentProvider 的 URI：authority 为包名 + ".QBDataContentProvider"
 */
public class ProviderUris {

    // configs 查询结果的列名，也是插入配置时的键
    public static final String configName = "configName";

    private final Uri baseUri;

    public ProviderUris(String packageName) {
        baseUri = Uri.parse("content://" + packageName + ".QBDataContentProvider");
    }

    public Uri getEventsUri() {
        return Uri.withAppendedPath(baseUri, "events");
    }

    public Uri getConfigsUri() {
        return Uri.withAppendedPath(baseUri, "configs");
    }
}
