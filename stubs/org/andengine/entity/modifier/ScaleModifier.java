package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Stand-in for AndEngine: scales the entity, both axes alike or each on its own. */
public class ScaleModifier extends EntityModifier {
    private final float fromX, toX, fromY, toY;

    public ScaleModifier(float duration, float from, float to) {
        this(duration, from, to, from, to);
    }

    public ScaleModifier(float duration, float fromX, float toX, float fromY, float toY) {
        super(duration);
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    @Override
    protected void onApply(IEntity item, float progress) {
        item.setScale(lerp(fromX, toX, progress), lerp(fromY, toY, progress));
    }
}
