package a.a.a.a.a.f;

import android.content.SharedPreferences;

/** Stand-in for a part of the crash-report SDK: a preference store. */
public interface c {
    SharedPreferences get();

    SharedPreferences.Editor edit();

    boolean save(SharedPreferences.Editor editor);
}
