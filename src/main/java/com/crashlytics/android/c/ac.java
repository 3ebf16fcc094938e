/*
 * Reads the app's manifest meta-data for the package given at construction and returns the version
 * string stored under a fixed key, or null when there is none.
 */
package com.crashlytics.android.c;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

class ac implements aw {
    private final Context context;
    private final String packageName;

    public ac(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public String getUnityVersion() {
        PackageManager packageManager = this.context.getPackageManager();
        try {
            // Flag 128 is PackageManager.GET_META_DATA, without which metaData is not filled in.
            // Any failure, such as an unknown package name, returns null.
            Bundle metadata = packageManager.getApplicationInfo(this.packageName, 128).metaData;
            if (metadata != null) {
                return metadata.getString("io.fabric.unity.crashlytics.version");
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
