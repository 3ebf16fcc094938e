package org.andengine.engine;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;

/** Stand-in for AndEngine: an engine that updates in fixed steps, the given number a second. */
public class FixedStepEngine extends Engine {
    private final int stepsPerSecond;
    private final float stepSeconds;
    private float pendingSeconds;

    public FixedStepEngine(EngineOptions engineOptions, int stepsPerSecond) {
        super(engineOptions);
        this.stepsPerSecond = stepsPerSecond;
        stepSeconds = 1f / stepsPerSecond;
    }

    @Override
    public int getFramesPerSecond() {
        return stepsPerSecond;
    }

    @Override
    public void onUpdate(float secondsElapsed) {
        pendingSeconds += secondsElapsed;
        while (pendingSeconds >= stepSeconds) {
            pendingSeconds -= stepSeconds;
            super.onUpdate(stepSeconds);
        }
    }
}
