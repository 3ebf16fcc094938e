package com.midevex.girlswinglivewallpaper;

import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.QuadraticBezierCurveMoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Sprite driven by heartAnimation. It goes back to WallpaperScene.instance.heartPool when its move
 * modifier finishes.
 */
public class HeartSprite extends org.andengine.entity.sprite.Sprite {
    public HeartSprite(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureData, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTextureData, pVertexBufferObjectManager);
    }

    /**
     * Argument order differs from use: x1 and x2 feed rotationModifier, and moveModifier receives
     * x3, x4, y3, y4, z3, z4 in that order.
     */
    public void heartAnimation(final HeartSprite heart, float rotationDuration, float alphaDuration, float moveDuration, float scaleDuration, float scaleFrom, float scaleTo, float x1, float x2, float al1, float al2, float x3, float y3, float z3, float x4, float y4, float z4) {
        ScaleModifier scaleModifier = new ScaleModifier(scaleDuration, scaleFrom, scaleTo) {
            @Override
            protected void onModifierFinished(org.andengine.entity.IEntity pItem) {
                super.onModifierFinished(pItem);
                synchronized (pItem) {
                    // When the first scale ends, a further 5-second modifier takes both axes from
                    // their current scale to 0.
                    heart.registerEntityModifier(new ScaleModifier(5.0f, heart.getScaleX(), 0.0f, heart.getScaleY(), 0.0f));
                }
            }
        };
        RotationModifier rotationModifier = new RotationModifier(rotationDuration, x1, x2) {
            @Override
            protected void onModifierFinished(org.andengine.entity.IEntity pItem) {
                super.onModifierFinished(pItem);
                reset();
            }
        };
        org.andengine.entity.modifier.AlphaModifier alphaModifier = new org.andengine.entity.modifier.AlphaModifier(alphaDuration, al1, al2) {
            @Override
            protected void onModifierFinished(org.andengine.entity.IEntity pItem) {
                super.onModifierFinished(pItem);
                heart.registerEntityModifier(new org.andengine.entity.modifier.AlphaModifier(5.0f, 1.0f, 0.0f));
            }
        };
        QuadraticBezierCurveMoveModifier moveModifier = new QuadraticBezierCurveMoveModifier(moveDuration, x3, x4, y3, y4, z3, z4) {
            @Override
            protected void onModifierFinished(org.andengine.entity.IEntity pItem) {
                super.onModifierFinished(pItem);
                // Return the sprite to its pool once the movement is done
                HeartSprite heart = (HeartSprite) pItem;
                // WallpaperScene.instance must already exist. Only the pool may be null, in which
                // case the sprite is not recycled.
                if (WallpaperScene.instance.heartPool != null) {
                    WallpaperScene.instance.heartPool.recyclePoolItem(heart);
                }
            }
        };
        heart.registerEntityModifier(new ParallelEntityModifier(rotationModifier, moveModifier, scaleModifier, alphaModifier));
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        // Stop animating once the sprite has left the screen bounds
        if (getX() < -20.0f || getX() > MainActivity.screenWidth + 20) {
            clearUpdateHandlers();
            clearEntityModifiers();
            // Scale returns to 1 so the sprite does not stay shrunk by the scale modifiers.
            setScale(1.0f);
        }
        if (getY() < -20.0f || getY() > MainActivity.screenHeight + 20) {
            clearUpdateHandlers();
            clearEntityModifiers();
            setScale(1.0f);
        }
    }
}
