package com.crashlytics.android.c;

import android.content.Context;

/** Stand-in for a part of the crash-report SDK: the crash-report kit, with its Context. */
public class l {
    private final Context context;

    public l(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
