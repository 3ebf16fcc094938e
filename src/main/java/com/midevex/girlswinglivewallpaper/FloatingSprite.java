/*
 * A pooled sprite that the scene moves and animates, and that returns itself to the scene's pool
 * once it drifts away. Each frame, after the normal entity update, it tests its position against a
 * 20-pixel margin around the screen. When it is outside, it drops its movement handlers and
 * running modifiers, restores scale 1 and recycles itself through
 * WallpaperScene.instance.spritePool.
 */
package com.midevex.girlswinglivewallpaper;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class FloatingSprite extends Sprite {

    public FloatingSprite(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion, VertexBufferObjectManager pRectangleVertexBufferObject) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, pRectangleVertexBufferObject);
    }

    /**
     * Fades the given sprite from fully opaque to transparent over duration seconds.
     */
    public void alphaAnimation(FloatingSprite floatingSprite, float duration, float min, float max) {
        floatingSprite.registerEntityModifier(new AlphaModifier(duration, 1, 0));
    }

    public void blinkAnimation(FloatingSprite floatingSprite, float duration, float min, float max) {
        floatingSprite.registerEntityModifier(new ScaleModifier(duration, min, max) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                // Unqualified reset() resolves to the anonymous modifier's own reset, so the scale
                // starts over from min each time it finishes.
                reset();
            }
        });
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);

        // Recycle particle if off screen

        if (getX() < -20 || getX() > MainActivity.screenWidth+20) {
            // On a 720-pixel-wide screen, any x below -20 or above 740 lands here; clearing the
            // handlers stops the movement handler before the sprite is pooled.
            this.clearUpdateHandlers();
            this.clearEntityModifiers();
            setScale(1);
            // Recycling is skipped while the scene has no pool yet.
            if(WallpaperScene.instance.spritePool!=null)
                WallpaperScene.instance.spritePool.recyclePoolItem(this);
        }

        // Recycle particle if off screen, unless the check above just did
        else if (getY() < -20 || getY() > MainActivity.screenHeight+20) {
            this.clearUpdateHandlers();
            this.clearEntityModifiers();
            setScale(1);
            if(WallpaperScene.instance.spritePool!=null)
                WallpaperScene.instance.spritePool.recyclePoolItem(this);
        }
    }
}
