package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Stand-in for AndEngine: moves the entity on y from one value to another; x stays. */
public class MoveYModifier extends EntityModifier {
    private final float fromY, toY;

    public MoveYModifier(float duration, float fromY, float toY) {
        super(duration);
        this.fromY = fromY;
        this.toY = toY;
    }

    @Override
    protected void onApply(IEntity item, float progress) {
        item.setPosition(item.getX(), lerp(fromY, toY, progress));
    }
}
