package org.andengine.engine.options.resolutionpolicy;

/** Stand-in for AndEngine's fixed resolution policy: the surface size, width and height. */
public class FixedResolutionPolicy {
    public final float width, height;

    public FixedResolutionPolicy(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
