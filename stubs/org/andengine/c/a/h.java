package org.andengine.c.a;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.EntityModifier;

/**
 * Stand-in for AndEngine: a curved move through three points, at the start, half way and the
 * end (a quadratic through them).
 */
public class h extends EntityModifier {
    private final float x1, y1, x2, y2, x3, y3;

    public h(float duration, float x1, float y1, float x2, float y2, float x3, float y3) {
        super(duration);
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.x3 = x3;
        this.y3 = y3;
    }

    @Override
    protected void onApply(IEntity item, float t) {
        float w1 = 2 * (t - 0.5f) * (t - 1), w2 = -4 * t * (t - 1), w3 = 2 * t * (t - 0.5f);
        item.setPosition(w1 * x1 + w2 * x2 + w3 * x3, w1 * y1 + w2 * y2 + w3 * y3);
    }
}
