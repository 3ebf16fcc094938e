/*
 * Keeps the size and region it was given but ignores the vertex buffer manager, which AndEngine
 * uses for the sprite's vertices.
 */
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stand-in for AndEngine: an entity of a given size showing a texture region (not drawn). */
public class Sprite extends Entity {
    private final float width, height;
    private final TextureRegion textureRegion;

    public Sprite(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion,
                  VertexBufferObjectManager pVertexBufferObjectManager) {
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

    public TextureRegion getTextureRegion() {
        return textureRegion;
    }
}
