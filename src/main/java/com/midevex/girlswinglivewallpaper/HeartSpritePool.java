/*
 * Supplies reusable 30-by-30 heart sprites that share one texture region, so hearts are recycled
 * instead of created for each animation. Obtaining a sprite shows it and re-enables it, and
 * recycling hides it and stops its updates.
 */
package com.midevex.girlswinglivewallpaper;

import org.andengine.opengl.texture.region.TextureRegion;

import com.midevex.girlswinglivewallpaper.manager.ResourceManager;

public class HeartSpritePool extends org.andengine.util.adt.pool.GenericPool<HeartSprite> {
    public TextureRegion textureRegion;

    public HeartSpritePool(TextureRegion textureData) {
        // A null region is rejected at construction because every sprite the pool allocates draws
        // with it.
        if (textureData != null) {
            this.textureRegion = textureData;
            return;
        }
        throw new IllegalArgumentException("The texture region must not be NULL");
    }

    @Override
    protected HeartSprite onAllocatePoolItem() {
        return new HeartSprite(0.0f, 0.0f, 30.0f, 30.0f, this.textureRegion, ResourceManager.getInstance().vertexBufferObjectManager);
    }

    @Override
    protected void onHandleObtainItem(HeartSprite item) {
        item.setVisible(true);
        item.setIgnoreUpdate(false);
        item.reset();
    }

    @Override
    protected void onHandleRecycleItem(HeartSprite item) {
        item.setVisible(false);
        item.setIgnoreUpdate(true);
    }
}
