package com.crashlytics.android.c;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A report made of one or more files. The first file supplies the report's path and name.
 */
class aa implements ap {
    private final File[] a_5;
    private final Map<String, String> b;
    private final String c_3;

    /**
     * Headers are copied from aq.a_5 at construction, so later changes to that map are not seen.
     */
    public aa(String identifier, File[] files) {
        a_5 = files;
        b = new HashMap<>(aq.a_5);
        c_3 = identifier;
    }

    @Override
    public Map<String, String> getCustomHeaders() {
        return Collections.unmodifiableMap(b);
    }

    /**
     * Assumes at least one file. An empty array throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public File getFile() {
        return a_5[0];
    }

    @Override
    public String getFileName() {
        return a_5[0].getName();
    }

    @Override
    public File[] getFiles() {
        return a_5;
    }

    @Override
    public String getIdentifier() {
        return c_3;
    }

    @Override
    public ap.a_2 getType() {
        return ap.a_2.JAVA;
    }

    /**
     * Deletes every file. A failed delete is ignored.
     */
    @Override
    public void remove() {
        int i = 0;
        File[] reportFiles = a_5;
        int count = reportFiles.length;
        while (i < count) {
            File file = reportFiles[i];
            a.a.a.a.c.getLogger().d("CrashlyticsCore", "Removing invalid report file at " + file.getPath());
            file.delete();
            i++;
        }
    }
}
