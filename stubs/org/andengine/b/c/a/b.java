package org.andengine.b.c.a;

/** Stand-in for AndEngine's fixed resolution policy: the surface size, width and height. */
public class b {
    public final float width, height;

    public b(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
