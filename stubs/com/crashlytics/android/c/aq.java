package com.crashlytics.android.c;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for a part of the crash-report SDK: the headers that every report copies. */
final class aq {
    static final Map<String, String> a_5 = new HashMap<>();

    private aq() {
    }
}
