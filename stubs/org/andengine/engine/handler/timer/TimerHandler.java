package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

/** Stand-in for AndEngine: calls back once its seconds have passed, again and again if asked. */
public class TimerHandler implements IUpdateHandler {
    private final float timerSeconds;
    private final boolean autoReset;
    private final ITimerCallback callback;
    private float elapsed;
    private boolean done;

    public TimerHandler(float timerSeconds, boolean autoReset, ITimerCallback callback) {
        this.timerSeconds = timerSeconds;
        this.autoReset = autoReset;
        this.callback = callback;
    }

    /** The configured interval, not the time measured. */
    public float getTimerSeconds() {
        return timerSeconds;
    }

    @Override
    public void onUpdate(float secondsElapsed) {
        if (done) {
            return;
        }
        elapsed += secondsElapsed;
        if (elapsed >= timerSeconds) {
            elapsed -= timerSeconds;
            done = !autoReset;
            callback.onTimePassed(this);
        }
    }
}
