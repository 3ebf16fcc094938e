package com.crashlytics.android.c;

/** Stand-in for a part of the crash-report SDK: a way to make a stack trace shorter. */
interface au {
    StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] stackTrace);
}
