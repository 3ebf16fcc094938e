/*
 * Pins down the crash-report classes under Robolectric, one behaviour per test: a report built
 * over files, a version read from package meta-data, stack-trace trimming with a limit and a
 * fallback, and an opt-in flag moved between preference stores. trace builds frames named by their
 * position, so trimmed results can be checked by method name alone.
 */
package com.crashlytics.android.c;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import a.a.a.a.a.f.d;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static StackTraceElement[] trace(int frames) {
        StackTraceElement[] trace = new StackTraceElement[frames];
        // Frame i gets method "m" + i and line i, so a frame's name gives its index in the
        // untrimmed trace.
        for (int i = 0; i < frames; i++) {
            trace[i] = new StackTraceElement("C", "m" + i, "C.java", i);
        }
        return trace;
    }

    @Test
    public void fileReportTakesItsFirstFileAndCopiesTheHeaders() throws Exception {
        File first = new File(context.getCacheDir(), "r1.cls"), second = new File(context.getCacheDir(), "r1_keys.cls");
        assertTrue(first.createNewFile() && second.createNewFile());
        // Headers are added before and after construction to show which ones the report keeps:
        // only X-Header, the one present when it was built.
        aq.a_5.put("X-Header", "1");
        aa report = new aa("r1", new File[]{first, second});
        aq.a_5.put("X-Later", "2");
        // The first file in the array is the one the report exposes, and that file's name is the
        // file name.
        assertEquals(first, report.getFile());
        assertEquals("r1.cls", report.getFileName());
        assertEquals("r1", report.getIdentifier());
        assertEquals(ap.a_2.JAVA, report.getType());
        assertEquals(Map.of("X-Header", "1"), report.getCustomHeaders());
        report.remove();
        // Both files are expected to be gone after remove, not only the first.
        assertFalse(first.exists() || second.exists());
    }

    @Test
    public void unityVersionComesFromThePackagesMetaData() {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.metaData = new Bundle();
        game.applicationInfo.metaData.putString("io.fabric.unity.crashlytics.version", "2.1.0");
        shadowOf(context.getPackageManager()).installPackage(game);
        // Covers three cases: an installed package with the key, the test's own package without
        // it, and a package that is not installed. The last two both give null rather than
        // throwing.
        assertEquals("2.1.0", new ac(context, "com.example.game").getUnityVersion());
        assertNull(new ac(context, context.getPackageName()).getUnityVersion());
        assertNull(new ac(context, "com.example.missing").getUnityVersion());
    }

    @Test
    public void headAndTailTrimmingGivesTheHeadTheOddFrame() {
        // Ten frames trimmed to 5: the head keeps 3 and the tail 2, so the result is m0, m1, m2,
        // m8, m9.
        StackTraceElement[] trimmed = new af(5).getTrimmedStackTrace(trace(10));
        assertEquals("m0 m1 m2 m8 m9", String.join(" ", java.util.Arrays.stream(trimmed).map(StackTraceElement::getMethodName).toArray(String[]::new)));
        StackTraceElement[] shortTrace = trace(5);
        // A 5-frame trace already within the limit of 5 comes back with the same frames.
        assertArrayEquals(shortTrace, new ae(5, new af(3)).getTrimmedStackTrace(shortTrace));
    }

    @Test
    public void trimmersAreTriedInOrderBeforeTheFallback() {
        StackTraceElement[] full = trace(40);
        // The first result is too long, so the second trimmer is tried, on the original trace.
        au tooLong = stackTrace -> trace(20);
        au fits = stackTrace -> {
            assertEquals(40, stackTrace.length);
            return trace(8);
        };
        // tooLong's 20 frames exceed the limit of 10, so fits is tried next and its 8 frames are
        // the result.
        assertEquals(8, new ae(10, tooLong, fits).getTrimmedStackTrace(full).length);
        // When no trimmer's result fits, the result is cut to the limit: 10 frames, the last being
        // m19.
        StackTraceElement[] fallback = new ae(10, tooLong).getTrimmedStackTrace(full);
        assertEquals(10, fallback.length);
        assertEquals("m19", fallback[9].getMethodName());
    }

    @Test
    public void optInIsStoredAndTheOldValueCarriedOverOnce() {
        l kit = new l(context);
        d oldStore = new d(kit);
        oldStore.save(oldStore.edit().putBoolean("always_send_reports_opt_in", true));
        ak optIn = ak.create(new d(context, "new_store"), kit);
        // The true saved in the old store is read on the first call. Changing the old store
        // afterwards still gives true, so the value is carried over only once.
        assertTrue(optIn.a());
        oldStore.save(oldStore.edit().putBoolean("always_send_reports_opt_in", false));
        assertTrue("carried over once only", optIn.a());
        // A new choice is stored and then wins over the carried-over true.
        optIn.a(false);
        assertFalse(optIn.a());
    }

    @Test
    public void carryOverNeverOverwritesANewValue() {
        l kit = new l(context);
        d oldStore = new d(kit), newStore = new d(context, "new_store");
        oldStore.save(oldStore.edit().putBoolean("always_send_reports_opt_in", true));
        newStore.save(newStore.edit().putBoolean("always_send_reports_opt_in", false));
        // A value already in the new store is kept, so the old store's true does not replace the
        // new false.
        assertFalse(ak.create(newStore, kit).a());
    }
}
