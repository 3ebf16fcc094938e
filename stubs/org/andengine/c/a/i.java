package org.andengine.c.a;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.EntityModifier;

/** Stand-in for AndEngine: turns the entity from one angle to another, in degrees. */
public class i extends EntityModifier {
    private final float from, to;

    public i(float duration, float from, float to) {
        super(duration);
        this.from = from;
        this.to = to;
    }

    @Override
    protected void onApply(IEntity item, float progress) {
        item.setRotation(lerp(from, to, progress));
    }
}
