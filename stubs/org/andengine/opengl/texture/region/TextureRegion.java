package org.andengine.opengl.texture.region;

/** Stand-in for AndEngine's texture region: a rectangle of a texture, x, y, width and height. */
public class TextureRegion {
    public final float x, y, width, height;

    public TextureRegion(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
