/*
 * Stores and reads a flag meaning reports should always be sent, kept in the store passed in as
 * preferences. A read first runs a one-time migration from a second store built from kit, then
 * marks the migration done so later reads skip it.
 */
package com.crashlytics.android.c;

import android.annotation.SuppressLint;

/**
 * Lint's CommitPrefEdits check is turned off because edits here are handed to save instead of
 * being committed where they are made.
 */
@SuppressLint({"CommitPrefEdits"})
class ak {
    private final a.a.a.a.a.f.c preferences;
    private final l kit;

    public ak(a.a.a.a.a.f.c preferences, l kit) {
        this.preferences = preferences;
        this.kit = kit;
    }

    public static ak create(a.a.a.a.a.f.c preferences, l kit) {
        return new ak(preferences, kit);
    }

    void a(boolean alwaysSend) {
        this.preferences.save(this.preferences.edit().putBoolean("always_send_reports_opt_in", alwaysSend));
    }

    boolean a() {
        // Carry the opt-in over from the old preference store once
        if (!this.preferences.get().contains("preferences_migration_complete")) {
            a.a.a.a.a.f.c oldPreferences = new a.a.a.a.a.f.d(this.kit);
            // The old value is copied only when the current store has no value of its own, so it
            // never overwrites a choice already saved there. An absent flag reads as false.
            if (!this.preferences.get().contains("always_send_reports_opt_in") && oldPreferences.get().contains("always_send_reports_opt_in")) {
                this.preferences.save(this.preferences.edit().putBoolean("always_send_reports_opt_in", oldPreferences.get().getBoolean("always_send_reports_opt_in", false)));
            }
            this.preferences.save(this.preferences.edit().putBoolean("preferences_migration_complete", true));
        }
        return this.preferences.get().getBoolean("always_send_reports_opt_in", false);
    }
}
