/*
 * Runs four groups of crash-report calls against the Robolectric application and prints what each
 * returns, so the results can be read on the console. A report is built over two cache files,
 * printed and removed. A 40-frame trace is trimmed with a limit of 10. A version is read from an
 * installed package's meta-data. An opt-in flag saved in one preference store is read through a
 * new one and then changed. The steps share only the context and its cache directory.
 */
package com.crashlytics.android.c;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;

/** The crash-report classes' example, run by the start under Robolectric. */
public final class CrashReportExample {
    public static void run(Context context) throws Exception {
        // A report of two files that it writes, then removed
        File first = new File(context.getCacheDir(), "report-1.cls");
        File second = new File(context.getCacheDir(), "report-1_keys.cls");
        for (File file : new File[]{first, second}) {
            try (FileWriter writer = new FileWriter(file)) {
                writer.write("example report part\n");
            }
        }
        // Put before the report is built, because CrashReportTest expects a header added after
        // construction not to show in getCustomHeaders.
        aq.a_5.put("X-Example-Header", "1");
        ap report = new aa("report-1", new File[]{first, second});
        System.out.println("report " + report.getIdentifier() + ": " + report.getFileName() + " at " + report.getFile().getParent()
                + ", type " + report.getType() + ", headers " + report.getCustomHeaders());
        // CrashReportTest expects both files to be deleted, not only the first, so this prints
        // "files left false".
        report.remove();
        System.out.println("removed: files left " + (first.exists() || second.exists()));

        // A 40-frame trace trimmed to 10
        StackTraceElement[] trace = new StackTraceElement[40];
        for (int i = 0; i < trace.length; i++) {
            trace[i] = new StackTraceElement("Example", "frame" + i, "Example.java", i);
        }
        // By CrashReportTest's cases, af(30) cuts the 40 frames to 30, which is more than the
        // limit of 10, so the result falls back to 10 frames.
        StackTraceElement[] trimmed = new ae(10, new af(30)).getTrimmedStackTrace(trace);
        System.out.println("trace of 40 trimmed to " + trimmed.length + ": " + Arrays.toString(Arrays.stream(trimmed).map(StackTraceElement::getMethodName).toArray()));

        // The Unity version from a package's meta-data
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.unitygame";
        game.applicationInfo = new android.content.pm.ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.metaData = new Bundle();
        game.applicationInfo.metaData.putString("io.fabric.unity.crashlytics.version", "2.1.0");
        shadowOf(context.getPackageManager()).installPackage(game);
        // The app's own package has no such meta-data entry, so the second value is expected to
        // print null, as CrashReportTest asserts.
        System.out.println("Unity version of " + game.packageName + ": " + new ac(context, game.packageName).getUnityVersion()
                + "; of " + context.getPackageName() + ": " + new ac(context, context.getPackageName()).getUnityVersion());

        // The opt-in: the old store's value carried over once, then a new choice stored
        l kit = new l(context);
        a.a.a.a.a.f.c oldStore = new a.a.a.a.a.f.d(kit);
        oldStore.save(oldStore.edit().putBoolean("always_send_reports_opt_in", true));
        // As CrashReportTest expects, the true saved in the old store is carried into the new
        // store on the first read, and the later a(false) replaces it.
        ak optIn = ak.create(new a.a.a.a.a.f.d(context, "crash_report_settings"), kit);
        System.out.println("always send, carried over from the old store: " + optIn.a());
        optIn.a(false);
        System.out.println("always send, after choosing no: " + optIn.a());
    }
}
