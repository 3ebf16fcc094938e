package org.andengine.entity.sprite;

import org.andengine.entity.Entity;

/** Stand-in for AndEngine: an entity of a given size showing a texture region (not drawn). */
public class Sprite extends Entity {
    private final float width, height;
    private final org.andengine.opengl.c.d.b textureRegion;

    public Sprite(float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.c.d.b pTextureRegion,
                  org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY);
        width = pWidth;
        height = pHeight;
        textureRegion = pTextureRegion;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public org.andengine.opengl.c.d.b getTextureRegion() {
        return textureRegion;
    }
}
