package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine: a curved move from the first point to the third, drawn towards the
 * second (a quadratic Bezier curve).
 */
public class QuadraticBezierCurveMoveModifier extends EntityModifier {
    private final float x1, y1, x2, y2, x3, y3;

    public QuadraticBezierCurveMoveModifier(float duration, float x1, float y1, float x2, float y2, float x3, float y3) {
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
        float w1 = (1 - t) * (1 - t), w2 = 2 * t * (1 - t), w3 = t * t;
        item.setPosition(w1 * x1 + w2 * x2 + w3 * x3, w1 * y1 + w2 * y2 + w3 * y3);
    }
}
