package com.crashlytics.android.c;

import java.io.File;
import java.util.Map;

/**
 * Stand-in for a part of the crash-report SDK that no registry here serves: a crash report made
 * of files.
 */
interface ap {
    Map<String, String> getCustomHeaders();

    File getFile();

    String getFileName();

    File[] getFiles();

    String getIdentifier();

    a_2 getType();

    void remove();

    /** The kind of a report. */
    enum a_2 {
        JAVA
    }
}
