package org.andengine.c.a;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.EntityModifier;

/** Stand-in for AndEngine: moves the entity on y from one value to another; x stays. */
public class f extends EntityModifier {
    private final float fromY, toY;

    public f(float duration, float fromY, float toY) {
        super(duration);
        this.fromY = fromY;
        this.toY = toY;
    }

    @Override
    protected void onApply(IEntity item, float progress) {
        item.setPosition(item.getX(), lerp(fromY, toY, progress));
    }
}
