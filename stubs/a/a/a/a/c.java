package a.a.a.a;

import android.util.Log;

/** Stand-in for a part of the crash-report SDK: its logger, which logs through android.util.Log. */
public class c {
    private static final c logger = new c();

    public static c getLogger() {
        return logger;
    }

    public void d(String tag, String message) {
        Log.d(tag, message);
    }
}
