/*
 * Runs the same curved-path, spin, scale and fade animation as the heart sprite, but recycles
 * finished sprites into WallpaperScene.instance.altHeartPool. heartAnimation starts four modifiers
 * at once on the given sprite. The scale and alpha runs each chain a five-second shrink or fade
 * when they end. onManagedUpdate halts every modifier and update handler once the sprite moves
 * more than 20 pixels beyond the screen size held in MainActivity.
 */
package com.midevex.girlswinglivewallpaper;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.QuadraticBezierCurveMoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SparkleSprite extends org.andengine.entity.sprite.Sprite {
    public SparkleSprite(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureData, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTextureData, pVertexBufferObjectManager);
    }

    /**
     * The three x values of the move come before its three y values, and moveModifier takes them
     * as start, control and end points.
     */
    public void heartAnimation(final SparkleSprite heart, float rotationDuration, float alphaDuration, float moveDuration, float scaleDuration, float scaleFrom, float scaleTo, float rotationFrom, float rotationTo, float alphaFrom, float alphaTo, float startX, float controlX, float endX, float startY, float controlY, float endY) {
        ScaleModifier scaleModifier = new ScaleModifier(scaleDuration, scaleFrom, scaleTo) {
            @Override
            protected void onModifierFinished(org.andengine.entity.IEntity pItem) {
                super.onModifierFinished(pItem);
                synchronized (pItem) {
                    // Once scaleDuration has elapsed, the sprite shrinks from its current x and y
                    // scale to zero over five seconds.
                    heart.registerEntityModifier(new ScaleModifier(5.0f, heart.getScaleX(), 0.0f, heart.getScaleY(), 0.0f));
                }
            }
        };
        RotationModifier rotationModifier = new RotationModifier(rotationDuration, rotationFrom, rotationTo) {
            @Override
            protected void onModifierFinished(org.andengine.entity.IEntity pItem) {
                super.onModifierFinished(pItem);
                // This call is the anonymous RotationModifier's own reset, not the sprite's, since
                // the modifier is the nearest enclosing class that declares reset.
                reset();
            }
        };
        AlphaModifier alphaModifier = new AlphaModifier(alphaDuration, alphaFrom, alphaTo) {
            @Override
            protected void onModifierFinished(org.andengine.entity.IEntity pItem) {
                super.onModifierFinished(pItem);
                // The follow-up fade always runs from 1.0 to 0.0 over five seconds, so the sprite
                // snaps back to full opacity first if alphaTo ended lower.
                heart.registerEntityModifier(new AlphaModifier(5.0f, 1.0f, 0.0f));
            }
        };
        QuadraticBezierCurveMoveModifier moveModifier = new QuadraticBezierCurveMoveModifier(moveDuration, startX, startY, controlX, controlY, endX, endY) {
            @Override
            protected void onModifierFinished(org.andengine.entity.IEntity pItem) {
                super.onModifierFinished(pItem);
                // Return the sprite to its pool once the movement is done
                SparkleSprite heart = (SparkleSprite) pItem;
                // The pool is looked up on the scene singleton only when the move finishes; a null
                // pool leaves the sprite at the curve's end point.
                if (WallpaperScene.instance.altHeartPool != null) {
                    WallpaperScene.instance.altHeartPool.recyclePoolItem(heart);
                }
            }
        };
        // The children run in parallel and each finishes at its own duration, so with
        // alphaDuration 1 and moveDuration 4 the five-second fade starts three seconds before the
        // sprite is recycled.
        heart.registerEntityModifier(new ParallelEntityModifier(rotationModifier, moveModifier, scaleModifier, alphaModifier));
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        // Stop animating once the sprite has left the screen bounds
        if (getX() < -20.0f || getX() > MainActivity.screenWidth + 20) {
            clearUpdateHandlers();
            clearEntityModifiers();
            setScale(1.0f);
        }
        if (getY() < -20.0f || getY() > MainActivity.screenHeight + 20) {
            clearUpdateHandlers();
            clearEntityModifiers();
            setScale(1.0f);
        }
    }
}
