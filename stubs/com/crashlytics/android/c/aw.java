package com.crashlytics.android.c;

/** Stand-in for a part of the crash-report SDK: tells the Unity version, or null. */
interface aw {
    String getUnityVersion();
}
