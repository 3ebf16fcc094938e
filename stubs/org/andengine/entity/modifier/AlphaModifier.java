package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Stand-in for AndEngine: fades alpha from one value to another. */
public class AlphaModifier extends EntityModifier {
    private final float from, to;

    public AlphaModifier(float duration, float from, float to) {
        super(duration);
        this.from = from;
        this.to = to;
    }

    @Override
    protected void onApply(IEntity item, float progress) {
        item.setAlpha(lerp(from, to, progress));
    }
}
