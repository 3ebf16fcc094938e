/*
 * Keeps a pool of 30-by-30 sparkle sprites that all draw with one texture region, so sprites are
 * reused rather than created for each animation. Obtaining a sprite makes it visible and updating
 * again, and recycling hides it and freezes its updates.
 */
package com.midevex.girlswinglivewallpaper;

import org.andengine.opengl.texture.region.TextureRegion;

import com.midevex.girlswinglivewallpaper.manager.ResourceManager;

public class SparkleSpritePool extends org.andengine.util.adt.pool.GenericPool<SparkleSprite> {
    public TextureRegion textureRegion;

    public SparkleSpritePool(TextureRegion textureData) {
        // Construction fails with an IllegalArgumentException on a null region, because every
        // allocated sprite is built from it.
        if (textureData != null) {
            this.textureRegion = textureData;
            return;
        }
        throw new IllegalArgumentException("The texture region must not be NULL");
    }

    @Override
    protected SparkleSprite onAllocatePoolItem() {
        return new SparkleSprite(0.0f, 0.0f, 30.0f, 30.0f, this.textureRegion, ResourceManager.getInstance().vertexBufferObjectManager);
    }

    @Override
    protected void onHandleObtainItem(SparkleSprite item) {
        item.setVisible(true);
        item.setIgnoreUpdate(false);
        // The sprite is reset after being made visible so that state left from its previous
        // animation does not carry into the next one.
        item.reset();
    }

    @Override
    protected void onHandleRecycleItem(SparkleSprite item) {
        item.setVisible(false);
        item.setIgnoreUpdate(true);
    }
}
