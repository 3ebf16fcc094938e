package com.crashlytics.android.c;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

class ac implements aw {
    private final Context a;
    private final String b;

    public ac(Context context, String packageName) {
        this.a = context;
        this.b = packageName;
    }

    @Override
    public String getUnityVersion() {
        PackageManager packageManager = this.a.getPackageManager();
        try {
            // 128 is PackageManager.GET_META_DATA, which is needed for metaData to be filled.
            // Returns null if the metadata or key is absent or the lookup fails.
            Bundle metadata = packageManager.getApplicationInfo(this.b, 128).metaData;
            if (metadata != null) {
                return metadata.getString("io.fabric.unity.crashlytics.version");
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
