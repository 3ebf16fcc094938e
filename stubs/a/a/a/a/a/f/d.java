package a.a.a.a.a.f;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for a part of the crash-report SDK: a preference store over SharedPreferences. Made
 * from a kit, it opens the kit's Context's preferences under the kit's class name.
 */
public class d implements c {
    private final SharedPreferences preferences;

    public d(com.crashlytics.android.c.l kit) {
        this(kit.getContext(), kit.getClass().getName());
    }

    public d(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public SharedPreferences get() {
        return preferences;
    }

    @Override
    public SharedPreferences.Editor edit() {
        return preferences.edit();
    }

    @Override
    public boolean save(SharedPreferences.Editor editor) {
        return editor.commit();
    }
}
