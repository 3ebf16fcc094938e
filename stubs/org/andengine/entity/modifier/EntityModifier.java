package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine's entity modifiers: runs for a duration, applies its progress (0 to 1)
 * to the entity on each update, and calls onModifierFinished once when it ends. A modifier that
 * calls reset() there runs again.
 */
public abstract class EntityModifier {
    protected final float duration;
    private float elapsed;
    private boolean finished;

    protected EntityModifier(float duration) {
        this.duration = duration;
    }

    public void onUpdate(float secondsElapsed, IEntity item) {
        if (finished) {
            return;
        }
        elapsed = Math.min(duration, elapsed + secondsElapsed);
        onApply(item, duration > 0 ? elapsed / duration : 1);
        if (elapsed >= duration) {
            finish(item);
        }
    }

    protected void finish(IEntity item) {
        finished = true;
        onModifierFinished(item);
    }

    protected void onApply(IEntity item, float progress) {
    }

    protected void onModifierFinished(IEntity pItem) {
    }

    public boolean isFinished() {
        return finished;
    }

    public void reset() {
        elapsed = 0;
        finished = false;
    }

    protected static float lerp(float from, float to, float progress) {
        return from + (to - from) * progress;
    }
}
