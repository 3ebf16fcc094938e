package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Stand-in for AndEngine: turns the entity from one angle to another, in degrees. */
public class RotationModifier extends EntityModifier {
    private final float from, to;

    public RotationModifier(float duration, float from, float to) {
        super(duration);
        this.from = from;
        this.to = to;
    }

    @Override
    protected void onApply(IEntity item, float progress) {
        item.setRotation(lerp(from, to, progress));
    }
}
