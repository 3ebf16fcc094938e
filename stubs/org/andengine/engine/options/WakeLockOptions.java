package org.andengine.engine.options;

/** Stand-in for AndEngine: what the engine keeps awake. */
public enum WakeLockOptions {
    SCREEN_ON
}
