package org.andengine.opengl.c.d;

/** Stand-in for AndEngine's texture region: a rectangle of a texture, x, y, width and height. */
public class b {
    public final float x, y, width, height;

    public b(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
