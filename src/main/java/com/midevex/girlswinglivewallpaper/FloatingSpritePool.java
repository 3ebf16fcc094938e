/*
 * A pool of floating sprites that all share one texture region. New sprites are 10 by 10 pixels at
 * the origin. Obtaining one makes it visible and updating and then resets it, and recycling hides
 * it and stops its updates, leaving it attached to whatever parent it had.
 */
package com.midevex.girlswinglivewallpaper;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.adt.pool.GenericPool;

import com.midevex.girlswinglivewallpaper.manager.ResourceManager;

public class FloatingSpritePool extends GenericPool<FloatingSprite> {
    public TextureRegion textureRegion;

    // Keep the texture region to be used in sprites
    public FloatingSpritePool(TextureRegion pTextureRegion) {
        // Checked here so that a missing region fails at construction rather than when the first
        // sprite is built.
        if (pTextureRegion == null) {
            throw new IllegalArgumentException("The texture region must not be NULL");
        }

        textureRegion = pTextureRegion;
    }

    // Create a new object if there's none in the pool
    @Override
    protected FloatingSprite onAllocatePoolItem() {
        // Create sprite
        FloatingSprite sprite = new FloatingSprite(0, 0, 10, 10, textureRegion, ResourceManager.getInstance().vertexBufferObjectManager);
        return sprite;
    }

    @Override
    protected void onHandleObtainItem(final FloatingSprite pFloatingSprite){
        pFloatingSprite.setVisible(true);
        pFloatingSprite.setIgnoreUpdate(false);
        pFloatingSprite.reset();
    }

    @Override
    protected void onHandleRecycleItem(final FloatingSprite pFloatingSprite) {
        pFloatingSprite.setVisible(false);
        // With updates ignored, the pooled sprite's off-screen check no longer runs, so it is not
        // recycled again while it waits in the pool.
        pFloatingSprite.setIgnoreUpdate(true);
    }

}
