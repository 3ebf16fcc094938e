package com.crashlytics.android.c;

import android.annotation.SuppressLint;

@SuppressLint({"CommitPrefEdits"})
class ak {
    private final a.a.a.a.a.f.c a;
    private final l b;

    public ak(a.a.a.a.a.f.c preferences, l context) {
        this.a = preferences;
        this.b = context;
    }

    public static ak create(a.a.a.a.a.f.c preferences, l context) {
        return new ak(preferences, context);
    }

    // Persists the user's always-send choice.
    void a(boolean alwaysSend) {
        this.a.save(this.a.edit().putBoolean("always_send_reports_opt_in", alwaysSend));
    }

    // Returns the always-send opt-in, or false when it was never set.
    boolean a() {
        boolean containsAlwaysSend = false;
        // Carry the opt-in over from the old preference store once
        if (!this.a.get().contains("preferences_migration_complete")) {
            a.a.a.a.a.f.c oldPreferences = new a.a.a.a.a.f.d(this.b);
            // Copies only when the new store lacks the key and the old store has it, so an
            // existing value is never overwritten.
            if (!(this.a.get().contains("always_send_reports_opt_in") || !oldPreferences.get().contains("always_send_reports_opt_in"))) {
                containsAlwaysSend = true;
            }
            if (containsAlwaysSend) {
                this.a.save(this.a.edit().putBoolean("always_send_reports_opt_in", oldPreferences.get().getBoolean("always_send_reports_opt_in", false)));
            }
            // Marked complete whatever the outcome, so the migration runs at most once.
            this.a.save(this.a.edit().putBoolean("preferences_migration_complete", true));
        }
        return this.a.get().getBoolean("always_send_reports_opt_in", false);
    }
}
