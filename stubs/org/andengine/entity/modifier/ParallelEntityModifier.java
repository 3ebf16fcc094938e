package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine: runs the modifiers it is given side by side and finishes when all of
 * them have. One that restarts itself keeps this one running.
 */
public class ParallelEntityModifier extends EntityModifier {
    private final EntityModifier[] modifiers;

    public ParallelEntityModifier(EntityModifier... modifiers) {
        super(0);
        this.modifiers = modifiers;
    }

    @Override
    public void onUpdate(float secondsElapsed, IEntity item) {
        if (isFinished()) {
            return;
        }
        boolean allFinished = true;
        for (EntityModifier modifier : modifiers) {
            modifier.onUpdate(secondsElapsed, item);
            allFinished &= modifier.isFinished();
        }
        if (allFinished) {
            finish(item);
        }
    }

    @Override
    public void reset() {
        super.reset();
        for (EntityModifier modifier : modifiers) {
            modifier.reset();
        }
    }
}
