package org.andengine.engine.options;

/** Stand-in for AndEngine: the orientation that the engine locks to. */
public enum ScreenOrientation {
    PORTRAIT_FIXED, LANDSCAPE_FIXED
}
