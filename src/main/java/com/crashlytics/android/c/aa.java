/*
 * Bundles several report files under one identifier as a Java-type report. The files array is
 * stored as given, and the headers map starts as a copy of aq.a_5.
 */
package com.crashlytics.android.c;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class aa implements ap {
    private final File[] files;
    private final Map<String, String> headers;
    private final String identifier;

    public aa(String identifier, File[] files) {
        this.files = files;
        headers = new HashMap<>(aq.a_5);
        this.identifier = identifier;
    }

    @Override
    public Map<String, String> getCustomHeaders() {
        // Callers get a read-only view, so the headers can't be changed through this method.
        return Collections.unmodifiableMap(headers);
    }

    @Override
    public File getFile() {
        // The first file stands for the whole report, so an empty array makes this method and
        // getFileName throw ArrayIndexOutOfBoundsException.
        return files[0];
    }

    @Override
    public String getFileName() {
        return files[0].getName();
    }

    @Override
    public File[] getFiles() {
        return files;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public ap.a_2 getType() {
        return ap.a_2.JAVA;
    }

    @Override
    public void remove() {
        // Deletes every file of the report and logs each path before deleting it.
        for (File file : files) {
            a.a.a.a.c.getLogger().d("CrashlyticsCore", "Removing invalid report file at " + file.getPath());
            file.delete();
        }
    }
}
